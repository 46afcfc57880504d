/*
 * The shared empty byte array (protobuf's Internal.EMPTY_BYTE_ARRAY role): ProtoMessage2.toByteArray returns it
 * for a message of size 0.
 */
package unnamed;

public final class ByteArrays {
    public static final byte[] EMPTY = new byte[0];

    private ByteArrays() {
    }
}
