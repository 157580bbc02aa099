/*
 * Wraps one WebView so that a tab can be passed around and stored as a single object.
 */
package com.browser.tab;

import android.webkit.WebView;

/**
 * A browser tab: the WebView it shows.
 */
public class WebTab {
    public WebView webView;

    public WebTab(WebView webView) {
        this.webView = webView;
    }
}
