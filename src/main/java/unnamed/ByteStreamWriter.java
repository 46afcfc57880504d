/*
 * A thin ByteArrayStreamBase subclass that forwards the output stream and int unchanged and adds a
 * zero constant, VALUE.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ByteStreamWriter extends ByteArrayStreamBase {
    public static final int VALUE;

    static {
        VALUE = 0;
    }

    public ByteStreamWriter(ByteArrayOutputStream outputStream, int i) {
        super(outputStream, i);
    }
}
