/*
 * Test helper: starts the main window, finds the program's windows and buttons and closes the
 * message boxes they show, as a user would.
 */
package ObmeRia;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

class Ventanas {
    /**
     * Writes the settings as they are, past escribirRecurso's clamp.
     */
    static void guardar(Integer tiempo, Integer idioma) throws Exception {
        try (ObjectOutputStream salida = new ObjectOutputStream(new FileOutputStream("resources.mcm"))) {
            salida.writeObject(new Resources(tiempo, idioma));
        }
    }

    /**
     * Writes the settings with guardar and builds the main window.
     */
    static frmPrincipal arrancar(Integer tiempo, Integer idioma) throws Exception {
        guardar(tiempo, idioma);
        AtomicReference<frmPrincipal> ventana = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> ventana.set(new frmPrincipal()));
        return ventana.get();
    }

    /**
     * Waits up to ten seconds for condicion and returns whether it holds.
     */
    static boolean esperar(BooleanSupplier condicion) throws Exception {
        for (int i = 0; i < 100 && !condicion.getAsBoolean(); i++) Thread.sleep(100);
        return condicion.getAsBoolean();
    }

    /**
     * Waits for a shown window of the given class for which cual holds.
     */
    static <T extends Window> T ventana(Class<T> tipo, Predicate<T> cual) throws Exception {
        AtomicReference<T> encontrada = new AtomicReference<>();
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing() && cual.test(tipo.cast(w))) encontrada.set(tipo.cast(w));
            }
            return encontrada.get() != null;
        });
        return encontrada.get();
    }

    /**
     * The first component under c of the given class for which cual holds.
     */
    static <T extends Component> T buscar(Container c, Class<T> tipo, Predicate<T> cual) {
        for (Component hijo : c.getComponents()) {
            if (tipo.isInstance(hijo) && cual.test(tipo.cast(hijo))) {
                return tipo.cast(hijo);
            }
            if (hijo instanceof Container) {
                T encontrado = buscar((Container) hijo, tipo, cual);
                if (encontrado != null) return encontrado;
            }
        }
        return null;
    }

    /**
     * The first button under c whose text is texto.
     */
    static AbstractButton boton(Container c, String texto) {
        return buscar(c, AbstractButton.class, b -> texto.equals(b.getText()));
    }

    /**
     * Waits for a shown message box, closes it and returns its message.
     */
    static String cerrarMensaje() throws Exception {
        JDialog caja = ventana(JDialog.class, d -> buscar(d.getContentPane(), JOptionPane.class, o -> true) != null);
        EventQueue.invokeAndWait(caja::dispose);
        return String.valueOf(buscar(caja.getContentPane(), JOptionPane.class, o -> true).getMessage());
    }

    /**
     * Closes every window, takes the program's icons off the tray and deletes the settings file.
     */
    static void limpiar() throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
            for (TrayIcon icono : SystemTray.getSystemTray().getTrayIcons()) {
                SystemTray.getSystemTray().remove(icono);
            }
        });
        new File("resources.mcm").delete();
    }
}
