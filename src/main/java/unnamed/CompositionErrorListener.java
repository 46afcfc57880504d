/*
 * Handles a failed composition load. Network-level throwables (socket, closed channel, interrupted
 * I/O, protocol, SSL, unknown host or service) are only logged, while any other throwable is
 * treated as a parse failure and rethrown wrapped in IllegalStateException.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class CompositionErrorListener implements ResultCallback4 {
    @Override // unnamed.ResultCallback4
    public final void onResult(final Object obj) {
        Throwable th = (Throwable) obj;
        ImageOptions imageOptions = Utils2.defaultOptions;
        if ((th instanceof SocketException) || (th instanceof ClosedChannelException) || (th instanceof InterruptedIOException) || (th instanceof ProtocolException) || (th instanceof SSLException) || (th instanceof UnknownHostException) || (th instanceof UnknownServiceException)) {
            Logger2.notice("Unable to load composition.");
            return;
        }
        throw new IllegalStateException("Unable to parse composition", th);
    }
}
