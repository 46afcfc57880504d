/*
 * Binds BaseStreamWriter to an in-memory ByteArrayOutputStream, passing the stream and mode
 * straight to its constructor.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ByteArrayStreamWriter extends BaseStreamWriter {
    public static final int DEFAULT_FLAG = 0;

    public ByteArrayStreamWriter(ByteArrayOutputStream byteArrayOutputStream, int mode) {
        super(byteArrayOutputStream, mode);
    }
}
