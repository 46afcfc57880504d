/*
 * The same static helpers as AppIconStyleResolver under the name most callers use (WebView glue
 * loading, getWebViewClassLoader, Compose readCompositionLocal, computeColumnCount): one set of
 * helpers, two names.
 */
package unnamed;

public abstract class WebViewSupport extends AppIconStyleResolver {
}
