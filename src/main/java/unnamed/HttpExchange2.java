/*
 * Ties one exchange to a client, an event listener and exchangeFinder, and records failures on the
 * connection that exchangeFinder reports. newCodec and bodyComplete both route errors through
 * trackFailure. trackFailure marks the exchange canceled and notifies the listener. Then, under
 * the connection's monitor, it decides whether the connection takes new exchanges and whether its
 * route failure count grows.
 */
package unnamed;

import java.io.IOException;

public final class HttpExchange2
{
    public final HttpClient client;
    public final CallEvents eventListener;
    public final HttpExchange exchangeFinder;
    public final HttpConnection connection;
    public boolean canceled;

    public HttpExchange2(final HttpClient client, final CallEvents eventListener, final HttpExchange exchangeFinder) {
        super();
        this.client = client;
        this.eventListener = eventListener;
        this.exchangeFinder = exchangeFinder;
        this.connection = exchangeFinder.getConnection();
    }

    public final CodecStream newCodec(final boolean b) throws IOException {
        try {
            final CodecStream widen = this.exchangeFinder.readHeaders(b);
            if (widen == null) {
                return widen;
            }
            // A non-null stream is linked back to this exchange before it is returned.
            widen.exchange = this;
            return widen;
        }
        catch (IOException trackFailure) {
            this.trackFailure(trackFailure);
            throw trackFailure;
        }
    }

    public final IOException bodyComplete(final boolean b, final boolean b2, final IOException ex) {
        if (ex != null) {
            this.trackFailure(ex);
        }
        // The two flags reach messageDone in swapped order, b2 before b.
        return this.client.messageDone(this, b2, b, ex);
    }

    public final void trackFailure(final IOException ex) {
        this.canceled = true;
        this.eventListener.trackFailure(ex);
        final HttpConnection connection = this.exchangeFinder.getConnection();
        final HttpClient client = this.client;
        synchronized (connection) {
            if (ex instanceof StreamError) {
                if (((StreamError)ex).errorCode == Http2ErrorCode.REFUSED_STREAM) {
                    // a single refused stream is retried before the route counts as failed
                    ++connection.refusedStreamCount;
                    // For example, the first REFUSED_STREAM takes refusedStreamCount from 0 to 1
                    // and changes nothing else. The second takes it to 2, blocks new exchanges and
                    // adds a route failure.
                    if (connection.refusedStreamCount > 1) {
                        connection.noNewExchanges = true;
                        ++connection.routeFailureCount;
                    }
                }
                else if (((StreamError)ex).errorCode != Http2ErrorCode.CANCEL || !client.canceled) {
                    // Reached for any stream error other than REFUSED_STREAM, except a CANCEL
                    // while the client is canceled, which changes nothing.
                    connection.noNewExchanges = true;
                    ++connection.routeFailureCount;
                }
            }
            else if (connection.http2Connection == null || ex instanceof ProtocolError) {
                connection.noNewExchanges = true;
                // A route failure is recorded only when the connection has never succeeded, that
                // is, when successCount is 0.
                if (connection.successCount == 0) {
                    HttpConnection.connectFailed(client.settings, connection.route, ex);
                    ++connection.routeFailureCount;
                }
            }
        }
    }
}
