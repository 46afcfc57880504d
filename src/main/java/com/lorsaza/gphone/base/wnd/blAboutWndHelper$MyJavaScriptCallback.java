/*
 * Holds the most recent page HTML handed over by the web view's JavaScript; writes take the class
 * lock that readers also hold.
 */
package com.lorsaza.gphone.base.wnd;

import android.webkit.JavascriptInterface;

import unnamed.Trace2;

final class blAboutWndHelper$MyJavaScriptCallback extends Trace2 {
    public String html;

    public blAboutWndHelper$MyJavaScriptCallback() {
    }

    // Called from the page's JavaScript with the document's HTML.
    @JavascriptInterface
    public final void GetContent(String html) {
        synchronized (blAboutWndHelper$MyJavaScriptCallback.class) {
            this.html = html;
        }
    }

    public final String getM_strHtml() {
        return this.html;
    }

    public final void setM_strHtml(String value) {
        this.html = value;
    }
}
