package unnamed;

/**
 * A ByteBufferBase built directly from a BufferSource.
 */
public final class ByteBufferWrapper extends ByteBufferBase {

    public ByteBufferWrapper(BufferSource st) {
        super(st);
    }
}
