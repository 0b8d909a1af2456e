/*
 * Stand-in for JDIC's browser (org.jdesktop.jdic.browser), which Maven Central does not serve and
 * which embeds native browser parts. It fetches each page itself with URLConnection on a
 * background thread, so the JVM's proxy settings apply and redirects are followed, keeps the
 * address loaded and the page's HTML text, and then, on the event thread, shows the page in a
 * non-editable JEditorPane and tells its listeners. Links and forms (GET and POST) load into the
 * same browser, relative addresses resolved against the page's address.
 */
package org.jdesktop.jdic.browser;

import java.awt.BorderLayout;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.FormSubmitEvent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class WebBrowser extends JPanel {
    private final List<WebBrowserListener> listeners = new ArrayList<>();
    private final JEditorPane pane = new JEditorPane();
    private final HTMLEditorKit kit = new HTMLEditorKit();
    private volatile URL url;
    private volatile String content = "";

    /**
     * The program always passes false; this stand-in has no use for the flag.
     */
    public WebBrowser(boolean flag) {
        super(new BorderLayout());
        // With auto submission off the kit hands a FormSubmitEvent to the hyperlink listener.
        kit.setAutoFormSubmission(false);
        pane.setEditorKit(kit);
        pane.setEditable(false);
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e instanceof FormSubmitEvent) {
                    FormSubmitEvent form = (FormSubmitEvent) e;
                    if (form.getMethod() == FormSubmitEvent.MethodType.POST) {
                        cargar(form.getURL(), form.getData());
                    } else {
                        try {
                            cargar(new URL(form.getURL().toString().split("\\?")[0] + "?" + form.getData()), null);
                        } catch (Exception ex) {
                        }
                    }
                } else if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    setURL(e.getURL());
                }
            }
        });
        add(new JScrollPane(pane), BorderLayout.CENTER);
    }

    public void addWebBrowserListener(WebBrowserListener listener) {
        listeners.add(listener);
    }

    public void setURL(URL address) {
        cargar(address, null);
    }

    /**
     * The address of the last page loaded, after redirects; null before the first.
     */
    public URL getURL() {
        return url;
    }

    /**
     * The HTML text of the last page loaded; empty before the first.
     */
    public String getContent() {
        return content;
    }

    public void refresh() {
        cargar(url, null);
    }

    /**
     * Fetches the page, POSTing datos when it is not null, and tells the listeners on the event
     * thread.
     */
    private void cargar(final URL address, final String datos) {
        Thread hilo = new Thread(new Runnable() {
            public void run() {
                try {
                    URLConnection con = address.openConnection();
                    if (datos != null) {
                        con.setDoOutput(true);
                        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream salida = con.getOutputStream()) {
                            salida.write(datos.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    String texto;
                    try (InputStream entrada = con.getInputStream()) {
                        texto = new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    final HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
                    doc.setBase(con.getURL());
                    doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
                    kit.read(new StringReader(texto), doc, 0);
                    url = con.getURL();
                    content = texto;
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            pane.setDocument(doc);
                            avisar(true);
                        }
                    });
                } catch (Exception e) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            avisar(false);
                        }
                    });
                }
            }
        });
        hilo.setDaemon(true);
        hilo.start();
    }

    private void avisar(boolean cargada) {
        WebBrowserEvent event = new WebBrowserEvent(this);
        for (WebBrowserListener listener : listeners) {
            if (cargada) {
                listener.documentCompleted(event);
            } else {
                listener.downloadError(event);
            }
        }
    }
}
