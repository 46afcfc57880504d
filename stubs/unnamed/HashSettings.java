/*
 * Stand-in for Guava Murmur3_128HashFunction's constant the copy in TaggedHolder3 reads: the hash's bit count.
 */
package unnamed;

public final class HashSettings {
    public static final int bits = 128;

    private HashSettings() {
    }
}
