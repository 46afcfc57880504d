/*
 * The WebView provider factory of androidx.webkit (WebViewProviderFactory) under the names its
 * callers use: startUp = startUpWebView, packageNames = getWebViewFeatures (the features the
 * installed WebView supports).
 */
package unnamed;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;
import androidx.webkit.internal.WebViewProviderFactory;

public interface ProviderAdapter extends WebViewProviderFactory {
    default void startUp(WebViewStartUpConfig config, WebViewCompat.WebViewStartUpCallback callback) {
        startUpWebView(config, callback);
    }

    default String[] packageNames() {
        return getWebViewFeatures();
    }
}
