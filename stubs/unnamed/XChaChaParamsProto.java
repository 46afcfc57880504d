/*
 * Stand-in for Tink's XChaCha20Poly1305KeyFormat proto under the copy's name: parsed with and
 * serialized through the real message.
 */
package unnamed;

import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class XChaChaParamsProto {
    private final XChaCha20Poly1305KeyFormat message;

    private XChaChaParamsProto(XChaCha20Poly1305KeyFormat message) {
        this.message = message;
    }

    public static XChaChaParamsProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws ProtoParseException {
        try {
            return new XChaChaParamsProto(XChaCha20Poly1305KeyFormat.parseFrom(bytes, registry));
        } catch (InvalidProtocolBufferException e) {
            throw new ProtoParseException(e);
        }
    }

    public static XChaChaParamsProto getDefaultInstance() {
        return new XChaChaParamsProto(XChaCha20Poly1305KeyFormat.getDefaultInstance());
    }

    public int getVersion() {
        return message.getVersion();
    }

    public ByteString toByteString() {
        return message.toByteString();
    }
}
