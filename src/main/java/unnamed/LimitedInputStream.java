/*
 * Wraps a file stream so that at most limit bytes can be read or skipped; remaining counts down on
 * every read and skip and caps each request.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * Bytes still allowed; once this is zero or below, reads return -1 as if the stream had ended.
     */
    public int remaining;

    public LimitedInputStream(int limit, FileInputStream inputStream) {
        super(inputStream);
        this.remaining = limit;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        return Math.min(super.available(), this.remaining);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int i = this.remaining;
        if (i <= 0) {
            return -1;
        }
        // The request is clipped to remaining: with limit 10, a 64-byte read asks the underlying
        // stream for only 10 bytes. A -1 result leaves remaining unchanged.
        int read = super.read(buffer, offset, Math.min(length, i));
        if (read >= 0) {
            this.remaining -= read;
        }
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long count) throws IOException {
        // The skipped count is narrowed to int, which holds because the request never exceeds
        // remaining.
        int skip = (int) super.skip(Math.min(count, this.remaining));
        if (skip >= 0) {
            this.remaining -= skip;
        }
        return skip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        int read = super.read();
        if (read >= 0) {
            this.remaining--;
        }
        return read;
    }
}
