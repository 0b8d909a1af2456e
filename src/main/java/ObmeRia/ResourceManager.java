/*
 * Stores a Resources object in a file with Java serialization and reads it back; the settings
 * dialogs share it by using the same file name.
 */
package ObmeRia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Una simple Utility para dejar en un Archivo Binario parametros de la Aplicacion
 * y luego recuperarlos
 */
public class ResourceManager {

    private String mFile;

    /**
     * Constructor
     */
    public ResourceManager(String archivo) {
        mFile = archivo;
    }

    /**
     * Salva los resources en el archivo desde el comienzo
     */
    public void escribirRecurso(Resources r) throws IOException {
        // The old file is removed first, so if the write below fails no file remains and
        // traerRecurso then returns null.
        try{new File(mFile).delete();}catch(Exception e){}
        // Clamps the refresh time into 2..30 minutes on the passed object itself, so the caller
        // also sees the corrected value.
        if (r.getTiempo() < 2)r.setTiempo(2);
        if (r.getTiempo() > 30)r.setTiempo(30);
        ObjectOutputStream salida = new ObjectOutputStream(new FileOutputStream(mFile));
        salida.writeObject(r);
        salida.flush();
        salida.close();
    }

    /**
     * Trae los resources
     */
    public Resources traerRecurso() {
        // Any failure, including a missing file or unreadable content, yields null; callers
        // replace null with defaults.
        try(FileInputStream archivo = new FileInputStream(mFile); ObjectInputStream entrada = new ObjectInputStream(archivo)){
            return (Resources) entrada.readObject();
        }catch(Exception e){
            return null;
        }
    }

}
