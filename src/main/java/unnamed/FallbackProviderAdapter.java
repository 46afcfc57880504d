/*
 * androidx.webkit's provider factory for a WebView without the support-library glue
 * (IncompatibleApkWebViewProviderFactory: no features) as a ProviderAdapter.
 */
package unnamed;

import androidx.webkit.internal.IncompatibleApkWebViewProviderFactory;

public final class FallbackProviderAdapter extends IncompatibleApkWebViewProviderFactory implements ProviderAdapter {
}
