/*
 * Stand-in for Tink's SecretBytes as the copied key code uses it: a private copy of key material.
 */
package unnamed;

public final class ByteArrayWrapper {
    private final byte[] bytes;

    private ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteArrayWrapper copyOf(byte[] bytes) {
        return new ByteArrayWrapper(bytes.clone());
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }
}
