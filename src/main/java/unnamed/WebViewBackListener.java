/*
 * Publishes whether the WebView can go back into backState. It does this when a page becomes
 * visible and again when loading finishes.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewBackListener implements PageLifecycleListener {

    public WebViewBackListener(DelegateMarker lifecycleListener) {
        this.backState = lifecycleListener;
    }

    public final DelegateMarker backState;

    @Override  // PageLifecycleListener
    public final void onPageLoaded() {
    }

    @Override  // PageLifecycleListener
    public final void onPageCommitVisible(WebView webView) {
        Boolean valueOf = webView.canGoBack();
        backState.setValue(valueOf);
    }

    @Override  // PageLifecycleListener
    public final void onPageFinished(WebView webView) {
        Boolean valueOf = webView.canGoBack();
        backState.setValue(valueOf);
    }
}
