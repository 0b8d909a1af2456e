/*
 * Test helper: finds the buttons of the program's windows and closes the message boxes they show,
 * as a user would.
 */
package ObmeRia;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

class Ventanas {
    /**
     * The first button under c whose text is texto.
     */
    static AbstractButton boton(Container c, String texto) {
        for (Component hijo : c.getComponents()) {
            if (hijo instanceof AbstractButton && texto.equals(((AbstractButton) hijo).getText())) {
                return (AbstractButton) hijo;
            }
            if (hijo instanceof Container) {
                AbstractButton b = boton((Container) hijo, texto);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Waits for a shown message box, closes it and returns its message.
     */
    static String cerrarMensaje() throws Exception {
        AtomicReference<String> mensaje = new AtomicReference<>();
        for (int i = 0; i < 100 && mensaje.get() == null; i++) {
            EventQueue.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        mensaje.set(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
                        w.dispose();
                    }
                }
            });
            Thread.sleep(100);
        }
        return mensaje.get();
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
