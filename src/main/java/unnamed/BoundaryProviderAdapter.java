/*
 * androidx.webkit's provider factory over the installed WebView's glue (WebViewProviderFactoryAdapter)
 * as a ProviderAdapter.
 */
package unnamed;

import androidx.webkit.internal.WebViewProviderFactoryAdapter;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class BoundaryProviderAdapter extends WebViewProviderFactoryAdapter implements ProviderAdapter {
    public BoundaryProviderAdapter(WebViewProviderFactoryBoundaryInterface impl) {
        super(impl);
    }
}
