/*
 * Forwards writes to a delegate sink while counting bytes. When expectedLength is not -1, it
 * rejects writes that would pass that length and rejects a close before it is reached. IO failures
 * from the delegate go through reportFailure, which calls exchange.bodyComplete at most once.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;
import okhttp3.internal.connection.Exchange;

/** A sink that checks the number of bytes written against the expected length, if one is given. */
public final class LengthCheckingSink extends ForwardingSink {
    public final Exchange exchange;
    public final long expectedLength;
    /**
     * Counts only bytes the delegate accepted, because the increment follows a successful write.
     */
    public long bytesWritten;
    public boolean closed;
    /**
     * Once true, later failures are returned unchanged without calling bodyComplete again.
     */
    public boolean failed;

    public LengthCheckingSink(Exchange exchange, Sink delegate, long contentLength) {
        super(delegate);
        this.exchange = exchange;
        this.expectedLength = contentLength;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        if (closed) {
            MultiFunctionAdapter.throwIllegalState("closed");
            return;
        }
        // With expectedLength 10 and 8 bytes already written, a 5-byte write gives 13 > 10 and
        // throws before anything is forwarded.
        if (expectedLength != -1L && bytesWritten + byteCount > expectedLength) {
            throw new ProtocolException("expected "
                    + expectedLength + " bytes but received " + (bytesWritten + byteCount));
        }
        try {
            delegate().write(source, byteCount);
            bytesWritten += byteCount;
        } catch (IOException e) {
            throw reportFailure(e);
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            super.flush();
        } catch (IOException e) {
            throw reportFailure(e);
        }
    }

    @Override
    public final void close() throws IOException {
        if (closed) return;
        // closed is set before the length check, so a second close returns quietly even if the
        // first one threw.
        closed = true;
        if (expectedLength != -1L && bytesWritten != expectedLength) {
            throw new ProtocolException("unexpected end of stream");
        }
        try {
            super.close();
            // On a clean close, bodyComplete is called with a null exception, and its return value
            // is ignored.
            reportFailure(null);
        } catch (IOException e) {
            throw reportFailure(e);
        }
    }

    public final IOException reportFailure(IOException e) {
        if (failed) return e;
        failed = true;
        return exchange.bodyComplete(bytesWritten, false, true, e);
    }
}
