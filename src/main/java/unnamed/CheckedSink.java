/*
 * Wraps a Http1CodecState's sink so that writes stop after close, while the underlying sink itself
 * stays open. Close takes effect only once: it replaces the forwarding timeout's delegate with
 * Timeout.驤, calls two methods on the old timeout, and sets the editor's state to 3.
 */
package unnamed;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class CheckedSink implements Sink {
    public boolean closed;
    public final Http1CodecState editor;
    public final ForwardingTimeout timeout;

    public CheckedSink(Http1CodecState cacheEditor) {
        this.editor = cacheEditor;
        // Forwards to the underlying sink's timeout until close swaps the delegate.
        this.timeout = new ForwardingTimeout(((BufferedSink) cacheEditor.sink).躟());
    }

    @Override // java.io.Closeable, java.io.Flushable, java.lang.AutoCloseable
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout timeout = forwardingTimeout.鷖;
        forwardingTimeout.鷖 = Timeout.驤;
        timeout.欞();
        timeout.孌();
        this.editor.state = 3;
    }

    @Override // java.io.Flushable
    public final void flush() {
        // A flush after close is ignored without error, whereas a write after close throws.
        if (this.closed) {
            return;
        }
        ((BufferedSink) this.editor.sink).flush();
    }

    @Override // okio.Sink
    public final void అ(Buffer buffer, long j) {
        if (!this.closed) {
            Traffic.differentHosts(buffer.虪, 0L, j);
            ((BufferedSink) this.editor.sink).అ(buffer, j);
            return;
        }
        MultiFunctionAdapter.throwIllegalState("closed");
    }

    @Override // okio.Sink
    public final Timeout 躟() {
        return this.timeout;
    }
}
