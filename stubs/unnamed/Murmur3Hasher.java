/*
 * Stand-in for Guava's private Murmur3_128HashFunction.Murmur3_128Hasher (seed 0) with the streaming buffer of
 * AbstractStreamingHasher (16-byte chunks, little-endian): TaggedHolder3's copy reads and writes its fields
 * (buffer, h1, h2, length) and does the tail and finalization itself.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Murmur3Hasher {
    private static final int CHUNK_SIZE = 16;
    private static final long C1 = 0x87c37b91114253d5L;
    private static final long C2 = 0x4cf5ad432745937fL;

    public final Object buffer = ByteBuffer.allocate(CHUNK_SIZE + 7).order(ByteOrder.LITTLE_ENDIAN);
    public long h1;
    public long h2;
    public int length;

    public Murmur3Hasher putBytes(byte[] bytes) {
        ByteBuffer bb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer buf = (ByteBuffer) buffer;
        if (bb.remaining() <= buf.remaining()) {
            buf.put(bb);
            if (buf.remaining() < 8) {
                munch();
            }
            return this;
        }
        int bytesToCopy = CHUNK_SIZE - buf.position();
        for (int i = 0; i < bytesToCopy; i++) {
            buf.put(bb.get());
        }
        munch();
        while (bb.remaining() >= CHUNK_SIZE) {
            process(bb);
        }
        buf.put(bb);
        return this;
    }

    /** Processes every whole chunk buffered so far and keeps the rest. */
    public void munch() {
        ByteBuffer buf = (ByteBuffer) buffer;
        buf.flip();
        while (buf.remaining() >= CHUNK_SIZE) {
            process(buf);
        }
        buf.compact();
    }

    private void process(ByteBuffer bb) {
        long k1 = bb.getLong();
        long k2 = bb.getLong();
        h1 ^= Long.rotateLeft(k1 * C1, 31) * C2;
        h1 = Long.rotateLeft(h1, 27);
        h1 += h2;
        h1 = h1 * 5 + 0x52dce729;
        h2 ^= Long.rotateLeft(k2 * C2, 33) * C1;
        h2 = Long.rotateLeft(h2, 31);
        h2 += h1;
        h2 = h2 * 5 + 0x38495ab5;
        length += CHUNK_SIZE;
    }
}
