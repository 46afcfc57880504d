/*
 * Publishes whether the WebView can go back into backState. It does this when the visited history
 * changes and again when loading finishes.
 */
package unnamed;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

public final class WebViewBackListener implements PageLifecycleListener {

    public WebViewBackListener(MutableState lifecycleListener) {
        this.backState = lifecycleListener;
    }

    public final MutableState backState;

    @Override  // PageLifecycleListener
    public final void onPageStarted() {
    }

    @Override  // PageLifecycleListener
    public final void onUpdateVisitedHistory(WebView webView) {
        Boolean valueOf = webView.canGoBack();
        backState.setValue(valueOf);
    }

    @Override  // PageLifecycleListener
    public final void onPageFinished(WebView webView) {
        Boolean valueOf = webView.canGoBack();
        backState.setValue(valueOf);
    }
}
