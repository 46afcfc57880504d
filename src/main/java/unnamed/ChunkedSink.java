/*
 * Sends body bytes over the codec's sink in HTTP/1.1 chunked framing. Each non-empty write() puts
 * out a call carrying byteCount, then CRLF, the bytes and another CRLF. close() writes the
 * terminating zero-size chunk once, detaches this sink's timeout from the codec's and sets the
 * codec state to 3.
 */
package unnamed;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class ChunkedSink implements Sink {
    public final ForwardingTimeout timeout;
    public boolean closed;
    public final HttpStreamCodec connection;

    public ChunkedSink(HttpStreamCodec codec) {
        this.connection = codec;
        this.timeout = new ForwardingTimeout(((BufferedSink) codec.sink).timeout());
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        // The flag is set before anything is written, so a second close() returns early instead of
        // appending another terminator.
        this.closed = true;
        ((BufferedSink) this.connection.sink).writeUtf8("0\r\n\r\n");
        HttpStreamCodec codec = this.connection;
        // The delegate is swapped to Timeout.NONE first, so any later timeout calls through this
        // sink leave the codec's shared sink timeout untouched.
        Timeout timeout = this.timeout.delegate;
        this.timeout.delegate = Timeout.NONE;
        timeout.欞();
        timeout.孌();
        codec.state = 3;
    }

    @Override
    public final synchronized void flush() {
        // After close(), flush() quietly does nothing, while write() throws.
        if (this.closed) {
            return;
        }
        ((BufferedSink) this.connection.sink).flush();
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        BufferedSink bufferedSink = (BufferedSink) this.connection.sink;
        if (this.closed) {
            CoroutineError.throwIllegalState("closed");
        } else if (byteCount != 0) {
            bufferedSink.鑝(byteCount);
            bufferedSink.writeUtf8("\r\n");
            bufferedSink.write(buffer, byteCount);
            bufferedSink.writeUtf8("\r\n");
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }
}
