/*
 * Stand-in for JDIC's browser (org.jdesktop.jdic.browser), which Maven Central does not serve and
 * which embeds native browser parts: the event a WebBrowser hands its listeners, with the browser
 * as its source.
 */
package org.jdesktop.jdic.browser;

import java.util.EventObject;

public class WebBrowserEvent extends EventObject {
    public WebBrowserEvent(WebBrowser browser) {
        super(browser);
    }
}
