/*
 * Settings storage: the refresh time is clamped to 2..30 minutes when written, and a missing or
 * unreadable file reads as null.
 */
package ObmeRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceManagerTest {
    @TempDir
    Path dir;

    @Test
    void guardaElTiempoEntreDosYTreinta() throws Exception {
        // The file sits in a temporary folder made for this test, so it is absent until the first
        // write.
        ResourceManager manager = new ResourceManager(dir.resolve("resources.mcm").toString());
        manager.escribirRecurso(new Resources(1, 3));
        // A stored time of 1 minute reads back as 2, the lower bound, while the language value 3
        // passes through unchanged.
        assertEquals(2, manager.traerRecurso().getTiempo());
        assertEquals(3, manager.traerRecurso().getIdioma());
        // 45 lies above the upper bound, so it reads back as 30.
        manager.escribirRecurso(new Resources(45, 2));
        assertEquals(30, manager.traerRecurso().getTiempo());
    }

    @Test
    void archivoFaltanteOIlegibleDaNull() throws Exception {
        Path archivo = dir.resolve("resources.mcm");
        // Before any write the file does not exist, and traerRecurso gives null instead of
        // throwing.
        assertNull(new ResourceManager(archivo.toString()).traerRecurso());
        // Plain text is not a serialized Resources object like the one Ventanas.guardar writes, so
        // reading it also gives null.
        Files.writeString(archivo, "no es un recurso");
        assertNull(new ResourceManager(archivo.toString()).traerRecurso());
    }
}
