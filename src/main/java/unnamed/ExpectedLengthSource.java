/*
 * Wraps an HTTP response body source and checks the bytes read against an expected count. It
 * reports completion to the exchange at most once. Completion is reported when the body ends, when
 * exactly the expected bytes have arrived, on close, or on an I/O error. An expected length of -1
 * turns off the limit.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ExpectedLengthSource extends ForwardingSource {
    public final HttpExchange2 exchange;

    public long bytesRead;

    public boolean reported;

    public boolean closed;

    public final long expectedLength;

    public boolean firstRead;

    public ExpectedLengthSource(HttpExchange2 httpExchange2, Source source, long j) {
        super(source);
        this.exchange = httpExchange2;
        this.expectedLength = j;
        this.firstRead = true;
        // A zero-length body counts as complete before any read happens.
        if (j == 0) {
            completeWithError(null);
        }
    }

    @Override
    public final long read(Buffer buffer, long byteCount) throws IOException {
        if (closed) {
            ErrorUtils.throwIllegalState("closed");
            return 0L;
        }
        try {
            // Asks the delegate for up to byteCount bytes
            long read = delegate().read(buffer, byteCount);
            if (this.firstRead) {
                this.firstRead = false;
            }
            if (read == -1) {
                completeWithError(null);
                return -1L;
            }
            // Example: with 100 expected, reads of 60 and then 40 reach 100 and report completion.
            // A further read of 30 makes 130, which throws ProtocolException, and the catch below
            // reports that error as well.
            long j = this.bytesRead + read;
            long j2 = this.expectedLength;
            if (j2 == -1) {
                this.bytesRead = j;
                return read;
            }
            if (j <= j2) {
                this.bytesRead = j;
                if (j == j2) {
                    completeWithError(null);
                }
                return read;
            }
            throw new ProtocolException("expected " + j2 + " bytes but received " + j);
        } catch (IOException e) {
            throw completeWithError(e);
        }
    }

    @Override
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        try {
            super.close();
            completeWithError(null);
        } catch (IOException e) {
            throw completeWithError(e);
        }
    }

    public final IOException completeWithError(IOException e) {
        // The reported flag stops later errors or closes from reporting again; those callers just
        // get their own exception back, or null.
        if (this.reported) {
            return e;
        }
        this.reported = true;
        if (e == null && this.firstRead) {
            this.firstRead = false;
        }
        return this.exchange.bodyComplete(true, false, e);
    }
}
