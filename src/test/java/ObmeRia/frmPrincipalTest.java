/*
 * Start and tray: frmPrincipal as main builds it, with its settings file and its tray icon.
 */
package ObmeRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class frmPrincipalTest {
    @AfterEach
    void limpiar() throws Exception {
        Ventanas.limpiar();
    }

    /**
     * Delivers one ACTION_PERFORMED event from fuente to each listener on the event thread and
     * waits, as a click on that item or icon would.
     */
    static void pulsar(ActionListener[] oyentes, Object fuente) throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (ActionListener l : oyentes) l.actionPerformed(new ActionEvent(fuente, ActionEvent.ACTION_PERFORMED, ""));
        });
    }

    @Test
    void arrancaConElTiempoCorregidoYElIconoEnLaBandeja() throws Exception {
        // 45 is stored past the clamp, and starting the window leaves 30 on file.
        frmPrincipal f = Ventanas.arrancar(45, 2);
        assertEquals(30, new ResourceManager("resources.mcm").traerRecurso().getTiempo());
        // With language 2 the title, tooltip and menu labels read as below; the next test, with
        // language 1, sees Exit as the last item instead.
        assertEquals(" Shopnet (Sales)2.02", f.getTitle());
        TrayIcon icono = SystemTray.getSystemTray().getTrayIcons()[0];
        assertEquals("MunCom(Ventas)", icono.getToolTip());
        assertEquals("Abrir...", icono.getPopupMenu().getItem(0).getLabel());
        assertEquals("Opciones...", icono.getPopupMenu().getItem(1).getLabel());
        assertEquals("Salir", icono.getPopupMenu().getItem(2).getLabel());
    }

    @Test
    void laBandejaDevuelveLaVentanaQueMinimizarOculta() throws Exception {
        frmPrincipal f = Ventanas.arrancar(30, 1);
        TrayIcon icono = SystemTray.getSystemTray().getTrayIcons()[0];
        assertEquals("Exit", icono.getPopupMenu().getItem(2).getLabel());
        // The window starts hidden, so it appears only through the tray.
        assertFalse(f.isVisible());
        MenuItem abrir = icono.getPopupMenu().getItem(0);
        // The menu's first item makes the window visible.
        pulsar(abrir.getActionListeners(), abrir);
        assertTrue(f.isVisible());
        // An iconify event hides the window instead of leaving it minimized on screen.
        EventQueue.invokeAndWait(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_ICONIFIED)));
        assertFalse(f.isVisible());
        // The tray icon's own listeners bring the window back as well.
        pulsar(icono.getActionListeners(), icono);
        assertTrue(f.isVisible());
    }
}
