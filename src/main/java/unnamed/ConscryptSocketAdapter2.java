/*
 * Matches Conscrypt SSL sockets while ConscryptFlags.enabled is set, and returns a new
 * ConscryptAdapter for each of them.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter2 implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket sslSocket) {
        return ConscryptFlags.enabled && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final SslSocketAdapter newAdapter(SSLSocket sslSocket) {
        return new ConscryptAdapter();
    }
}
