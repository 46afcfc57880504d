/*
 * Stand-in for the chunk-size constant TaggedHolder3's Murmur3 copy reads: Murmur3_128 works on 16-byte chunks.
 */
package unnamed;

public final class ByteSettings {
    public static final int size = 16;

    private ByteSettings() {
    }
}
