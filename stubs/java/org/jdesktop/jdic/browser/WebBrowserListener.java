/*
 * Stand-in for JDIC's browser (org.jdesktop.jdic.browser), which Maven Central does not serve and
 * which embeds native browser parts: the listener the program's windows give a WebBrowser. This
 * stand-in calls documentCompleted after a page has loaded and downloadError after a failure.
 */
package org.jdesktop.jdic.browser;

public interface WebBrowserListener {
    void downloadStarted(WebBrowserEvent event);
    void downloadCompleted(WebBrowserEvent event);
    void downloadProgress(WebBrowserEvent event);
    void downloadError(WebBrowserEvent event);
    void documentCompleted(WebBrowserEvent event);
    void titleChange(WebBrowserEvent event);
    void statusTextChange(WebBrowserEvent event);
    void windowClose(WebBrowserEvent event);
}
