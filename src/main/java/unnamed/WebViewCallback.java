/*
 * Callbacks to attach a WebView, reload it and react to destruction.
 */
package unnamed;

import android.webkit.WebView;

public interface WebViewCallback {
    void onDestroy();
    void attachWebView(WebView webView);
    void onReload();
}
