/*
 * Dialog that shows an embedded web browser on a given address and closes itself once the browser
 * finishes loading the closing page. The constructor only records the title, icon and address. The
 * browser is created and pointed at miURL when the window first opens, through the windowOpened
 * listener.
 */
package ObmeRia;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import org.jdesktop.jdic.browser.WebBrowser;
import org.jdesktop.jdic.browser.WebBrowserEvent;
import org.jdesktop.jdic.browser.WebBrowserListener;

public class frmBrowser extends JDialog {
    /**
     * Created in formWindowOpened, so it stays null until the dialog has been shown.
     */
    WebBrowser wb;
    String miURL;
    /**
     * Creates new form frmBrowser
     */
    public frmBrowser(Frame parent, boolean modal, String titulo, String mURL, String iconpath) {
        super(parent, modal);
        setIconImage(new ImageIcon(frmPrincipal.class.getResource(iconpath)).getImage());
        initComponents();
        setTitle(titulo);
        // Read only in formWindowOpened, which runs after the dialog is shown, so setting it after
        // initComponents is early enough.
        miURL = mURL;
    }

    @SuppressWarnings("unchecked")


    private void initComponents() {

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 128, Short.MAX_VALUE)
        );

        pack();
    }


    private void formWindowOpened(WindowEvent evt) {
        // Replaces the 400 by 128 size from pack with a size that fits the browser.
        setSize(550,700);
        wb = new WebBrowser(false);
        // A malformed address or a browser failure is swallowed and leaves the dialog empty.
        try {
            wb.setURL(new URL(miURL));
            wb.addWebBrowserListener(new WebBrowserListener(){
                public void downloadStarted(WebBrowserEvent event){}
                public void downloadCompleted(WebBrowserEvent event){}
                public void downloadProgress(WebBrowserEvent event){}
                public void downloadError(WebBrowserEvent event){}
                public void documentCompleted(WebBrowserEvent event){
                    // Checks the current URL after each completed document, so a redirect to the
                    // closing page disposes the dialog.
                    if (wb.getURL().toString().contains("mini_fcerrar_ventana.php")) {
                        cerrarVentana();
                    }
                }
                public void titleChange(WebBrowserEvent event){}
                public void statusTextChange(WebBrowserEvent event){}
                public void windowClose(WebBrowserEvent event){}
            });
            Container c = getContentPane();
            c.setLayout(new BorderLayout());
            wb.setEnabled(true);
            c.add(wb, BorderLayout.CENTER);
            // validate is needed because the browser is added to a container that is already
            // displayed.
            c.validate();
        } catch (Exception e) {
        }
    }
    private void cerrarVentana(){
        dispose();
    }
}
