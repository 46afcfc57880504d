/*
 * Stand-in for the variant/output-prefix mapping of Tink's XAesGcmProtoSerialization (TINK or
 * NO_PREFIX only).
 */
package unnamed;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.proto.OutputPrefixType;

public final class XAesGcmProtoConverter {
    private XAesGcmProtoConverter() {
    }

    public static ParamsVariant toVariant(OutputPrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK:
                return ParamsVariant.TINK;
            case RAW:
                return ParamsVariant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber());
        }
    }

    public static OutputPrefixType toOutputPrefix(ParamsVariant variant) {
        return variant == ParamsVariant.TINK ? OutputPrefixType.TINK : OutputPrefixType.RAW;
    }
}
