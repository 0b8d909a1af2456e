/*
 * Hidden helper dialog with an embedded web browser, used by MySystemTray.numeroPedidos to read a
 * page's text. It is never shown, so the constructor creates the browser and points it at mURL at
 * once; the caller reads wb and disposes the dialog.
 */
package ObmeRia;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JDialog;

import org.jdesktop.jdic.browser.WebBrowser;

public class frmaux extends JDialog {
    WebBrowser wb;
    /**
     * Creates new form frmaux
     */
    public frmaux(Frame parent, boolean modal, String mURL) {
        super(parent, modal);
        wb = new WebBrowser(false);
        // A malformed address is swallowed and leaves the browser empty.
        try {
            wb.setURL(new URL(mURL));
        } catch (Exception e) {
        }
        getContentPane().add(wb, BorderLayout.CENTER);
    }
}
