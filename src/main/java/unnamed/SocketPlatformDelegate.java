/*
 * SocketAdapter that forwards protocol selection and TLS extension setup to a delegate. The
 * delegate is created lazily by a DeferredSocketAdapterFactory, and only for a socket that the factory accepts.
 * Until a delegate exists, getSelectedProtocol returns null and configureTlsExtensions does
 * nothing.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class SocketPlatformDelegate implements SocketAdapter
{
    public final DeferredSocketAdapterFactory delegateFactory;
    public SocketAdapter delegate;

    public SocketPlatformDelegate(final DeferredSocketAdapterFactory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final boolean isSupported() {
        // Always reports support, because whether any work happens is decided per socket by
        // resolveDelegate.
        return true;
    }

    @Override
    public final boolean matchesSocket(final SSLSocket sslSocket) {
        return this.delegateFactory.matchesSocket(sslSocket);
    }

    @Override
    public final String getSelectedProtocol(final SSLSocket sslSocket) throws NoSuchMethodException {
        final SocketAdapter delegate = this.resolveDelegate(sslSocket);
        if (delegate == null) {
            return null;
        }
        return delegate.getSelectedProtocol(sslSocket);
    }

    @Override
    public final void configureTlsExtensions(final SSLSocket sslSocket, final String s, final List list) throws IOException, NoSuchMethodException {
        final SocketAdapter delegate = this.resolveDelegate(sslSocket);
        if (delegate == null) {
            return;
        }
        delegate.configureTlsExtensions(sslSocket, s, list);
    }

    /**
     * Synchronized so that concurrent callers create at most one delegate. Once set, the delegate
     * is returned for every later socket, even one that matchesSocket would reject.
     */
    public final synchronized SocketAdapter resolveDelegate(final SSLSocket sslSocket) throws NoSuchMethodException {
        if (this.delegate == null && this.delegateFactory.matchesSocket(sslSocket)) {
            this.delegate = this.delegateFactory.createDelegate(sslSocket);
        }
        return this.delegate;
    }
}
