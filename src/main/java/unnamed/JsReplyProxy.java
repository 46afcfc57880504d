/*
 * Wraps a WebView JavaScript reply boundary interface in a final field.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxy {
    public final JsReplyProxyBoundaryInterface boundaryInterface;

    public JsReplyProxy(final JsReplyProxyBoundaryInterface boundary) {
        this.boundaryInterface = boundary;
    }
}
