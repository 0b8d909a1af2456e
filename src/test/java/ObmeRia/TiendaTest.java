/*
 * With the shop's stand-in server: the version check, the seller sign-up and the orders alert,
 * through frmPrincipal as main builds it. Each test serves its own copy of stubs/site, reached
 * through the JVM's proxy setting as the README starts it.
 */
package ObmeRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import shopnet.ShopServer;

class TiendaTest {
    /**
     * Each test gets its own copy of the pages, so edits made by editar never reach another test.
     */
    @TempDir
    Path sitio;
    HttpServer server;

    @BeforeEach
    void servir() throws Exception {
        // The pages under stubs/site are copied rather than served in place, so edits leave the
        // checked-in files unchanged.
        try (Stream<Path> paginas = Files.list(Paths.get(System.getProperty("basedir"), "stubs", "site"))) {
            for (Path p : (Iterable<Path>) paginas::iterator) Files.copy(p, sitio.resolve(p.getFileName()));
        }
        // Port 0 takes any free port, and the port actually bound is read back from the server's
        // address just below.
        server = ShopServer.iniciar(0, sitio);
        // With these properties set, plain HTTP requests made through URLConnection go to the
        // local server whatever host they name.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterEach
    void parar() throws Exception {
        Ventanas.limpiar();
        server.stop(0);
    }

    /**
     * Replaces every occurrence of de with a in one served page; the server reads the file on each
     * request, so the next fetch sees the change.
     */
    void editar(String pagina, String de, String a) throws Exception {
        Path p = sitio.resolve(pagina);
        Files.writeString(p, Files.readString(p).replace(de, a));
    }

    /**
     * Lets the tray's first poll and the version check, each with its two-second wait, and what
     * they leave to the event thread run out.
     */
    static void esperarCola() throws Exception {
        // The empty invokeAndWait returns only after every task queued earlier on the event thread
        // has run.
        Thread.sleep(3000);
        EventQueue.invokeAndWait(() -> {});
    }

    @Test
    void unaVersionNuevaLlevaALaPaginaDeError() throws Exception {
        // The orders page loses its pedidos#2@ marker, so the poll finds no orders and only the
        // version check acts on the window.
        editar("mini_fnumpedidos.php", "pedidos#2@", "");
        // 9.99 is above the 2.02 the program carries in its title, so the browser should be sent
        // to the error page.
        editar("webapp_flogin.php", "nversion#2.02@", "nversion#9.99@");
        frmPrincipal vieja = Ventanas.arrancar(30, 1);
        assertTrue(Ventanas.esperar(() -> String.valueOf(vieja.wb.getURL()).endsWith("mini_ferrorversion.php")));

        // Back at 2.02, equal to the program's version, no redirect should follow.
        editar("webapp_flogin.php", "nversion#9.99@", "nversion#2.02@");
        frmPrincipal actual = Ventanas.arrancar(30, 1);
        // The test waits for the first page, then lets the queue run out, which shows no late
        // redirect to the error page happened.
        assertTrue(Ventanas.esperar(() -> actual.wb.getURL() != null));
        esperarCola();
        assertTrue(actual.wb.getURL().toString().endsWith("webapp_flogin.php"));
    }

    @Test
    void elAltaDelVendedorSeAbreAlEntrarYSeCierraAlGuardar() throws Exception {
        editar("mini_fnumpedidos.php", "pedidos#2@", "");
        frmPrincipal f = Ventanas.arrancar(30, 2);
        assertTrue(Ventanas.esperar(() -> Ventanas.boton(f.wb, "Login") != null));
        // doClick runs on the event thread as a user's click would; the submitted form takes the
        // main browser to mini_fokvendedor.php and opens the sign-up window.
        EventQueue.invokeAndWait(() -> Ventanas.boton(f.wb, "Login").doClick());
        // Any frmBrowser that is showing counts, since the sign-up window is the only one
        // expected.
        frmBrowser alta = Ventanas.ventana(frmBrowser.class, w -> true);
        assertTrue(f.wb.getURL().toString().endsWith("mini_fokvendedor.php"));
        assertEquals("Shopnet - Mi Tienda - Registro del Vendedor", alta.getTitle());
        assertTrue(Ventanas.esperar(() -> Ventanas.boton(alta.wb, "Save") != null));
        assertTrue(alta.wb.getURL().toString().endsWith("webapp_fsignup_vendedor.php?modo=N"));
        EventQueue.invokeAndWait(() -> Ventanas.boton(alta.wb, "Save").doClick());
        // Saving disposes the sign-up window, and once disposed it is no longer displayable.
        assertTrue(Ventanas.esperar(() -> !alta.isDisplayable()));
    }

    @Test
    void losPedidosDevuelvenLaVentanaYRecarganSuPagina() throws Exception {
        // With the marker replaced by plain text, the poll finds no orders and the window must
        // stay hidden.
        editar("mini_fnumpedidos.php", "pedidos#2@", "no orders");
        frmPrincipal sinPedidos = Ventanas.arrancar(30, 1);
        esperarCola();
        assertFalse(sinPedidos.isVisible());

        // The marker is back with 3 orders, so the alert should bring the window back.
        editar("mini_fnumpedidos.php", "no orders", "pedidos#3@");
        frmPrincipal conPedidos = Ventanas.arrancar(30, 1);
        // Text containing nversion# shows the login page has loaded once.
        assertTrue(Ventanas.esperar(() -> conPedidos.wb.getContent().contains("nversion#")));
        // The heading changes only after the first load, so seeing the new text later proves the
        // alert reloaded the page.
        editar("webapp_flogin.php", "Sellers</h2>", "Sellers, again</h2>");
        // the poll, the alert's reload and its version check leave the window responsive
        long espera = 0;
        // There are 50 probes 100 ms apart; each measures how long an empty task waits for the
        // event thread, and the longest wait must stay under one second.
        for (int i = 0; i < 50; i++) {
            long antes = System.nanoTime();
            EventQueue.invokeAndWait(() -> {});
            espera = Math.max(espera, System.nanoTime() - antes);
            Thread.sleep(100);
        }
        assertTrue(espera < 1_000_000_000L, "event thread blocked " + espera / 1_000_000 + " ms");
        assertTrue(conPedidos.isVisible());
        assertTrue(Ventanas.esperar(() -> conPedidos.wb.getContent().contains("Sellers, again")));
    }
}
