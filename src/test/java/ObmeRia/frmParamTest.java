/*
 * Settings: the tray's Settings item opens frmParam on the stored values; OK stores them and gives
 * the tray's timer the new period, Cancel writes nothing.
 */
package ObmeRia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class frmParamTest {
    @AfterEach
    void limpiar() throws Exception {
        Ventanas.limpiar();
    }

    /**
     * Calls the Settings item's first listener as a click would; invokeLater keeps the test thread
     * free to find the dialog it opens.
     */
    static frmParam abrir(MenuItem opciones) throws Exception {
        EventQueue.invokeLater(() -> opciones.getActionListeners()[0].actionPerformed(
                new ActionEvent(opciones, ActionEvent.ACTION_PERFORMED, "")));
        return Ventanas.ventana(frmParam.class, w -> true);
    }

    @Test
    void aceptarGuardaYCambiaElPeriodoCancelarNoEscribe() throws Exception {
        frmPrincipal f = Ventanas.arrancar(20, 3);
        // Item 1 of the tray's menu is used; with language 3 its label reads Settings...-.
        MenuItem opciones = SystemTray.getSystemTray().getTrayIcons()[0].getPopupMenu().getItem(1);
        assertEquals("Settings...-", opciones.getLabel());
        // Writes 45 past the clamp, after the window has started, so the dialog's reading of the
        // file is what gets checked.
        Ventanas.guardar(45, 3);
        ResourceManager manager = new ResourceManager("resources.mcm");

        frmParam d = abrir(opciones);
        JSpinner minutos = Ventanas.buscar(d.getContentPane(), JSpinner.class, s -> true);
        JComboBox<?> idioma = Ventanas.buscar(d.getContentPane(), JComboBox.class, c -> true);
        // The spinner shows 30 instead of the 45 on file, and language 3 shows as Chinese.
        assertEquals(30, minutos.getValue());
        assertEquals("Chinese", idioma.getSelectedItem());
        // Once the dialog is open, the file reads 30.
        assertEquals(30, manager.traerRecurso().getTiempo());
        // The spinner is set to 12 before Cancel, so an unchanged 30 afterwards shows Cancel wrote
        // nothing.
        EventQueue.invokeAndWait(() -> {
            minutos.setValue(12);
            Ventanas.boton(d.getContentPane(), "Cancel").doClick();
        });
        assertEquals(30, manager.traerRecurso().getTiempo());

        frmParam otro = abrir(opciones);
        EventQueue.invokeAndWait(() -> {
            Ventanas.buscar(otro.getContentPane(), JSpinner.class, s -> true).setValue(12);
            Ventanas.buscar(otro.getContentPane(), JComboBox.class, c -> true).setSelectedItem("Español");
        });
        // OK goes through invokeLater because it shows a message box that cerrarMensaje closes.
        EventQueue.invokeLater(() -> Ventanas.boton(otro.getContentPane(), "OK").doClick());
        assertEquals("You must restart the Application.", Ventanas.cerrarMensaje());
        assertEquals(12, manager.traerRecurso().getTiempo());
        assertEquals(2, manager.traerRecurso().getIdioma());
        // timer is private in MySystemTray, so reflection reads it; 12 minutes makes 12 * 60000 =
        // 720000 ms.
        Field timer = MySystemTray.class.getDeclaredField("timer");
        timer.setAccessible(true);
        assertEquals(12 * 60000, ((Timer) timer.get(f.st)).getDelay());
    }
}
