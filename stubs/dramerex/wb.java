/*
 * Stand-in for an ads SDK signed-message type (obfuscated `wb`, not served) as MessageBuilder edits
 * it: a presence bit field (欞 reads it, 孌 writes it), the payload (驤) and the signature (鐼).
 */
package dramerex;

public final class wb extends rp0 {
    public int bitField0;
    public qo payload;
    public qo signature;

    public static void 孌(wb message, int bits) {
        message.bitField0 = bits;
    }

    public static int 欞(wb message) {
        return message.bitField0;
    }

    public static void 驤(wb message, qo value) {
        message.payload = value;
    }

    public static void 鐼(wb message, qo value) {
        message.signature = value;
    }
}
