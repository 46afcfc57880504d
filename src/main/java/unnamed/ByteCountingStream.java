/*
 * Output stream that stores nothing and only adds to a running byte count, so callers can measure
 * how much a writer produces. The mode byte decides whether array writes are bounds-checked and
 * whether whole-array writes are counted directly.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count;
    public final byte mode;

    public ByteCountingStream(byte mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void write(int b) {
        switch (mode) {
            case 0:
                this.count++;
                return;
            default:
                this.count++;
                return;
        }
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // In mode 0, len is added with no bounds check. Other modes reject an off/len range
        // outside the array with IndexOutOfBoundsException, and the off + len < 0 test catches int
        // overflow.
        switch (mode) {
            case 0:
                this.count += len;
                return;
            case 1:
                if ((off < 0) || (off > b.length) || (len < 0) || (off + len > b.length) || (off + len < 0)) {
                    throw new IndexOutOfBoundsException();
                }
                if (len == 0) {
                    return;
                }
                this.count += len;
                return;
            default:
                if ((off < 0) || (off > b.length) || (len < 0) || (off + len > b.length) || (off + len < 0)) {
                    throw new IndexOutOfBoundsException();
                }
                if (len == 0) {
                    return;
                }
                this.count += len;
                return;
        }
    }

    @Override
    public void write(byte[] b) throws IOException {
        switch (mode) {
            case 1:
                this.count += b.length;
                return;
            case 2:
                this.count += b.length;
                return;
            // Modes other than 1 and 2 fall back to OutputStream.write(byte[]), which hands the
            // whole array to write(b, 0, b.length) above.
            default:
                super.write(b);
                return;
        }
    }
}
