/*
 * Pairs a per-socket support test with a factory that builds a SocketAdapter for that SSLSocket;
 * the factory may throw NoSuchMethodException.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SslSocketChecker {

    /** Returns whether this checker can handle the given socket. */
    boolean isSupported(SSLSocket sslSocket);


    /** Creates a {@link SocketAdapter} for the given socket. */
    SocketAdapter createSession(SSLSocket sslSocket) throws NoSuchMethodException;
}
