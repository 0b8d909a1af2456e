/*
 * Serializable pair of settings written by ResourceManager: the refresh time in minutes and the
 * language code.
 */
package ObmeRia;

import java.io.Serializable;

public class Resources implements Serializable {
    private Integer mTime;
    /**
     * 1 English, 2 Spanish, 3 the third combo entry; frmParam turns it into a combo index by
     * subtracting one.
     */
    private Integer mIdioma;

    public Resources(Integer tiempo, Integer idioma) {
        mTime = tiempo;
        mIdioma = idioma;
    }

    /**
     * Obtiene el Tiempo de Recarga
     * @return el tiempo
     */
    public Integer getTiempo() {
        return mTime;
    }

    /**
     * Pone el Tiempo de Recarga
     */
    public void setTiempo(Integer t) {
        mTime = t;
    }

    public Integer getIdioma() {
        return mIdioma;
    }

    public void setIdioma(Integer i) {
        mIdioma = i;
    }
}
