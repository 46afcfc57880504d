/*
 * Stand-in for the ads SDK's shaded protobuf ByteString (obfuscated `qo`, not served): an immutable
 * byte string value of a message field (MessageBuilder's payload/signature).
 */
package dramerex;

public class qo {
    public final byte[] bytes;

    public qo(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
