/*
 * Base Okio Source that reads from a Http1CodecState's buffered source and tracks the editor's state.
 * read passes calls straight through. On an IOException it marks the StreamConnection failed and
 * calls release before rethrowing. release accepts only states 5 and 6: state 6 returns at once;
 * state 5 replaces the forwarded timeout's delegate with Timeout.NONE, calls two methods on the
 * old delegate and sets state 6; any other state throws.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

public abstract class WrappedSource implements Source {
    public boolean closed;
    public final ForwardingTimeout forwardingTimeout;
    public final Http1CodecState connection;

    public WrappedSource(Http1CodecState connection) {
        this.connection = connection;
        // Wrapping the source's timeout lets release detach it later by swapping the delegate,
        // without touching the source.
        this.forwardingTimeout = new ForwardingTimeout(((BufferedSource) connection.source).timeout());
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            return ((BufferedSource) this.connection.source).read(sink, byteCount);
        } catch (IOException e) {
            ((okhttp3.internal.connection.RealConnection) this.connection.connection).noNewExchanges$okhttp();
            release();
            throw e;
        }
    }

    /**
     * Moves the connection from state 5 to state 6 and detaches the forwarded timeout.
     */
    public final void release() {
        final Http1CodecState connection = this.connection;
        int state = connection.state;
        if (state == 6) {
            return;
        }
        if (state == 5) {
            ForwardingTimeout timeout = forwardingTimeout;
            Timeout oldDelegate = timeout.delegate();
            timeout.setDelegate(Timeout.NONE);
            oldDelegate.clearDeadline();
            oldDelegate.clearTimeout();
            connection.state = 6;
            return;
        }
        MultiFunctionAdapter.throwIllegalState(DateSizeUtils.concatWith(state,
            "state: "));
    }

    @Override
    public final Timeout timeout() {
        return this.forwardingTimeout;
    }
}
