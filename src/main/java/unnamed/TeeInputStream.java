/*
 * Wraps an input stream in one of two ways, fixed at construction by mode. In mode 1, every byte
 * returned by read() or read(byte[], int, int) is also written to a LoggingByteArrayOutputStream
 * built from the given logger, Level.CONFIG and int (google-http-client's LoggingInputStream). In
 * that mode close() shuts the sink before the wrapped stream. In mode 0, reads pass straight
 * through. readLine() splits the wrapped stream into lines ending at LF, CR or CR LF, and reuses a
 * char buffer kept in payload across calls.
 */
package unnamed;

import com.google.api.client.util.LoggingByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TeeInputStream extends FilterInputStream {
    /**
     * Set only by the constructors: 0 by the plain one and 1 by the logging one. Every overridden
     * method switches on it, and it decides which type payload is cast to.
     */
    public final byte mode;
    // mode 1: the LoggingByteArrayOutputStream that receives every byte read; mode 0: the line
    // buffer of readLine()
    public Object payload;

    public TeeInputStream(InputStream inputStream) {
        super(inputStream);
        this.mode = (byte) 0;
        this.payload = null;
    }

    public TeeInputStream(FilterInputStream inputStream, Logger logger, int i) {
        super(inputStream);
        this.mode = (byte) 1;
        this.payload = new LoggingByteArrayOutputStream(logger, Level.CONFIG, i);
    }

    public final void close() throws IOException {
        switch (this.mode) {
            case (byte) 1:
                ((LoggingByteArrayOutputStream) this.payload).close();
                super.close();
                return;
            default:
                super.close();
                return;
        }
    }

    public final int read(byte[] buffer, int off, int len) throws IOException {
        switch (this.mode) {
            case (byte) 1:
                int read = super.read(buffer, off, len);
                // Only the bytes actually delivered are copied to the sink, so a return of -1 at
                // end of stream, or of 0, writes nothing.
                if (read > 0) {
                    ((LoggingByteArrayOutputStream) this.payload).write(buffer, off, read);
                }
                return read;
            default:
                return super.read(buffer, off, len);
        }
    }

    public final int read() throws IOException {
        switch (this.mode) {
            case (byte) 1:
                int read = super.read();
                if (read != -1) {
                    ((LoggingByteArrayOutputStream) this.payload).write(read);
                }
                return read;
            default:
                return super.read();
        }
    }

    public final String readLine() throws IOException {
        // Keeping the buffer in payload lets later calls start with the capacity that an earlier
        // long line grew it to.
        char[] buffer = (char[]) this.payload;
        if (buffer == null) {
            buffer = new char[128];
            this.payload = buffer;
        }
        int room = buffer.length;
        int count = 0;
        int read;
        while (true) {
            read = this.in.read();
            // End of stream and LF (10) both end the line, and the LF is consumed without being
            // stored.
            if (read == -1 || read == 10) {
                break;
            }
            boolean pushBackCr = true;
            if (read != 13) {
                // Example: the first 128-char buffer holds 128 chars. The 129th makes room -1, so
                // the buffer doubles to 256 and room becomes 256 - 128 - 1 = 127, the -1 counting
                // the char stored just below.
                if (--room < 0) {
                    // grow by doubling up to 1 MiB chars, then in 1 MiB steps
                    if (buffer.length < 1048576) {
                        buffer = new char[buffer.length * 2];
                    } else {
                        buffer = new char[buffer.length + 1048576];
                    }
                    room = buffer.length - count - 1;
                    System.arraycopy((char[]) this.payload, 0, buffer, 0, count);
                    this.payload = buffer;
                }
                int next = count + 1;
                // Each byte is stored as the char with the same code, so no charset decoding takes
                // place.
                buffer[count] = (char) read;
                count = next;
                continue;
            }
            // a CR ends the line; a following LF (or CR LF) is consumed, anything else is put back
            if (this.in.markSupported()) {
                this.in.mark(2);
            }
            int following = this.in.read();
            if (following == 13) {
                // After CR CR, the next byte is read too, so CR CR LF ends the line with all three
                // bytes consumed.
                following = this.in.read();
            } else {
                pushBackCr = false;
            }
            if (following != 10) {
                boolean markSupported = this.in.markSupported();
                InputStream inputStream = this.in;
                if (markSupported) {
                    // Reset returns to the mark set just after the first CR, so every byte read
                    // past it is seen again by the next read.
                    inputStream.reset();
                } else {
                    if (!(inputStream instanceof PushbackInputStream)) {
                        // Without mark support, the wrapped stream is replaced once by a two-byte
                        // pushback stream. Because the read methods also go through in, they see
                        // the pushed-back bytes as well.
                        this.in = new PushbackInputStream(this.in, 2);
                    }
                    if (following != -1) {
                        ((PushbackInputStream) this.in).unread(following);
                    }
                    // The CR is unread after the following byte so that it comes out first.
                    // Example: CR CR x leaves CR x to be read, so the second CR ends the next,
                    // empty, line.
                    if (pushBackCr) {
                        ((PushbackInputStream) this.in).unread(13);
                    }
                }
            }
            break;
        }
        // Null comes back only at end of stream with nothing collected. An empty line, or a last
        // line with no terminator, still returns a string.
        if (read == -1 && count == 0) {
            return null;
        }
        return String.copyValueOf(buffer, 0, count);
    }
}
