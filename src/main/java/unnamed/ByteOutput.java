/*
 * A sink for encoded bytes (protobuf's ByteOutput role: ProtoWriter flushes its buffer into it,
 * ArrayByteString writes itself to it; ValueSerializer.writeTo writes a stored value to it).
 * of(OutputStream) adapts a stream; its I/O errors surface as UncheckedIOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public abstract class ByteOutput {

    /** Writes length bytes of value starting at offset. */
    public abstract void write(byte[] value, int offset, int length);

    /** Writes all of value. */
    public void write(byte[] value) {
        write(value, 0, value.length);
    }

    /** The (offset, bytes, length) form ArrayByteString uses. */
    public void write(int offset, byte[] value, int length) {
        write(value, offset, length);
    }

    /** A ByteOutput writing to the given stream. */
    public static ByteOutput of(final OutputStream stream) {
        return new ByteOutput() {
            @Override
            public void write(byte[] value, int offset, int length) {
                try {
                    stream.write(value, offset, length);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        };
    }
}
