/*
 * Handler for a composition load failure: socket, channel, interrupted I/O, protocol, SSL, unknown
 * host and unknown service errors are logged as a warning and swallowed, while any other throwable
 * is rethrown.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class CompositionErrorHandler implements ResultHandler {
    @Override
    public final void onResult(Object obj) {
        Throwable th = (Throwable) obj;
        DisplayScale displayScale = DisplayScales.INSTANCE;
        // Every listed type gets the same warning, so the order of checks matters only for
        // reaching the fallback.
        if (th instanceof SocketException) {
            ErrorLog.warn("Unable to load composition.");
        } else if (th instanceof ClosedChannelException) {
            ErrorLog.warn("Unable to load composition.");
        } else if (th instanceof InterruptedIOException) {
            ErrorLog.warn("Unable to load composition.");
        } else if (th instanceof ProtocolException) {
            ErrorLog.warn("Unable to load composition.");
        } else if (th instanceof SSLException) {
            ErrorLog.warn("Unable to load composition.");
        } else if (th instanceof UnknownHostException) {
            ErrorLog.warn("Unable to load composition.");
        } else if (th instanceof UnknownServiceException) {
            ErrorLog.warn("Unable to load composition.");
        } else {
            // The original throwable is kept as the cause; a null argument also ends here, since
            // instanceof is false for null.
            throw new IllegalStateException("Unable to parse composition", th);
        }
    }
}
