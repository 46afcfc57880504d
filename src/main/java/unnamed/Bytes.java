/*
 * Byte-array hashing of the protobuf runtime (Internal.partialHash): hashRange starts from h and
 * folds in length bytes from offset as h = 31 * h + b (FrozenLinkedHashMap hashes byte[] keys and
 * values so, starting from the array length).
 */
package unnamed;

public final class Bytes {

    private Bytes() {
    }

    public static int hashRange(int h, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }
}
