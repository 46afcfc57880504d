/*
 * Stand-in for the variant/output-prefix mapping of Tink's XChaCha20Poly1305ProtoSerialization.
 */
package unnamed;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.proto.OutputPrefixType;

public final class XChaChaProtoConverter {
    private XChaChaProtoConverter() {
    }

    public static ParamsVariant toVariant(OutputPrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK:
                return ParamsVariant.TINK;
            case CRUNCHY:
            case LEGACY:
                return ParamsVariant.CRUNCHY;
            case RAW:
                return ParamsVariant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber());
        }
    }

    public static OutputPrefixType toOutputPrefix(ParamsVariant variant) {
        switch (variant) {
            case TINK:
                return OutputPrefixType.TINK;
            case CRUNCHY:
                return OutputPrefixType.CRUNCHY;
            default:
                return OutputPrefixType.RAW;
        }
    }
}
