/*
 * Stand-in for the ads SDK's shaded protobuf ByteString (obfuscated `qo`, not served): an immutable
 * byte string value of a message field (MessageBuilder's payload/signature).
 */
package dramerex;

public class qo {
    public final byte[] bytes;

    public qo(byte[] bytes) {
        this.bytes = bytes.clone();
        this.loadInputs = null;
    }

    /**
     * The SDK's banner load task under the same obfuscated name (AdBannerView.loadAd hands it to the
     * loader cm1, which refuses it: no SDK here). Holds its inputs only.
     */
    public final Object[] loadInputs;

    public qo(Object component, Object listener, Object view, Object continuation, byte kind) {
        this.bytes = new byte[0];
        this.loadInputs = new Object[] {component, listener, view, continuation, kind};
    }
}
