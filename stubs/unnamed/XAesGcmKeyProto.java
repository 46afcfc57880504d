/*
 * Stand-in for Tink's XAesGcmKey proto under the copy's name: parsed with the real message, or
 * filled through newBuilder (key value, params) and serialized with toByteString.
 */
package unnamed;

import com.google.crypto.tink.proto.XAesGcmKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class XAesGcmKeyProto {
    private XAesGcmKey message;

    private XAesGcmKeyProto(XAesGcmKey message) {
        this.message = message;
    }

    public static XAesGcmKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws ProtoParseException {
        try {
            return new XAesGcmKeyProto(XAesGcmKey.parseFrom(bytes, registry));
        } catch (InvalidProtocolBufferException e) {
            throw new ProtoParseException(e);
        }
    }

    public static ProtoMessageBuilder newBuilder() {
        return new ProtoMessageBuilder(new XAesGcmKeyProto(XAesGcmKey.getDefaultInstance()));
    }

    public void setKeyValue(ByteString keyValue) {
        this.message = this.message.toBuilder().setKeyValue(keyValue).build();
    }

    public void setParams(XAesGcmParamsProto params) {
        this.message = this.message.toBuilder().setParams(params.toMessage()).build();
    }

    public ByteString toByteString() {
        return this.message.toByteString();
    }

    public int getVersion() {
        return message.getVersion();
    }

    public ByteString getKeyValue() {
        return message.getKeyValue();
    }

    public com.google.crypto.tink.proto.XAesGcmParams getParams() {
        return message.getParams();
    }
}
