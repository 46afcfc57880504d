/*
 * Stand-in for Tink's XAesGcmParams proto under the copy's name, as ErrorReporter's key serializer
 * fills it (salt size) through a ProtoMessageBuilder.
 */
package unnamed;

import com.google.crypto.tink.proto.XAesGcmParams;

public final class XAesGcmParamsProto {
    private int saltSize;

    public static ProtoMessageBuilder newBuilder() {
        return new ProtoMessageBuilder(new XAesGcmParamsProto());
    }

    public void setSaltSize(int saltSize) {
        this.saltSize = saltSize;
    }

    public int getSaltSize() {
        return this.saltSize;
    }

    /** The real Tink message with the same field. */
    public XAesGcmParams toMessage() {
        return XAesGcmParams.newBuilder().setSaltSize(this.saltSize).build();
    }
}
