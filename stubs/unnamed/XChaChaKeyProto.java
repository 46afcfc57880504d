/*
 * Stand-in for Tink's XChaCha20Poly1305Key proto under the copy's name: parsed with the real
 * message, or filled through newBuilder (key value) and serialized with toByteString.
 */
package unnamed;

import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class XChaChaKeyProto {
    private XChaCha20Poly1305Key message;

    private XChaChaKeyProto(XChaCha20Poly1305Key message) {
        this.message = message;
    }

    public static XChaChaKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws ProtoParseException {
        try {
            return new XChaChaKeyProto(XChaCha20Poly1305Key.parseFrom(bytes, registry));
        } catch (InvalidProtocolBufferException e) {
            throw new ProtoParseException(e);
        }
    }

    public static ProtoMessageBuilder newBuilder() {
        return new ProtoMessageBuilder(new XChaChaKeyProto(XChaCha20Poly1305Key.getDefaultInstance()));
    }

    public void setKeyValue(ByteString keyValue) {
        this.message = this.message.toBuilder().setKeyValue(keyValue).build();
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
}
