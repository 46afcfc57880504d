/*
 * Proxy selector that answers every non-null URI with a direct connection and ignores connection
 * failures; INSTANCE is a shared instance.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    @Override
    public final List select(URI uri) {
        // A null uri goes to Logger3.checkNotNull with a message; if that call returns, select
        // yields null instead of a list.
        if (uri != null) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        Logger3.checkNotNull("uri must not be null");
        return null;
    }
}
