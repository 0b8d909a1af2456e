/*
 * Language: with no language stored, frmPrincipal asks for one first, and frmIdiomas' OK stores it.
 */
package ObmeRia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class frmIdiomasTest {
    @AfterEach
    void limpiar() throws Exception {
        Ventanas.limpiar();
    }

    @Test
    void aceptarGuardaElIdiomaYConservaElTiempo() throws Exception {
        // Language 0 counts as none stored, so frmPrincipal asks for one; the time 12 lies inside
        // 2..30 and must survive unchanged.
        new ResourceManager("resources.mcm").escribirRecurso(new Resources(12, 0));
        // invokeLater leaves the test thread free to find and drive the dialog while the
        // constructor runs.
        EventQueue.invokeLater(() -> new frmPrincipal());
        frmIdiomas d = Ventanas.ventana(frmIdiomas.class, w -> true);
        EventQueue.invokeAndWait(() -> Ventanas.boton(d.getContentPane(), "Español").doClick());
        // The OK button has empty text; invokeLater is used because the click shows a message box
        // that cerrarMensaje must close.
        EventQueue.invokeLater(() -> Ventanas.boton(d.getContentPane(), "").doClick());
        assertEquals("You must restart the Application.", Ventanas.cerrarMensaje());
        Resources guardado = new ResourceManager("resources.mcm").traerRecurso();
        // Choosing Español stores language 2.
        assertEquals(2, guardado.getIdioma());
        assertEquals(12, guardado.getTiempo());
    }
}
