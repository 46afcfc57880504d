/*
 * OkHttp's DeferredSocketAdapter.Factory role (the Android TLS socket adapters: does a socket match,
 * build the adapter for it). SocketPlatform implements it as matches /
 * createAdapter; matchesSocket is the factory's own name for matches (SocketPlatformDelegate).
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface DeferredSocketAdapterFactory {
    boolean matches(SSLSocket socket);

    okhttp3.internal.platform.android.SocketAdapter createAdapter(SSLSocket socket) throws NoSuchMethodException;

    default boolean matchesSocket(SSLSocket socket) {
        return matches(socket);
    }
}
