/*
 * Stand-in for the private LegacyFullVerify.getOutputPrefix(ProtoKeySerialization) of Tink that the
 * copied Legacy* primitive lambdas (PrimitiveCodec) call: the output prefix bytes of a key's
 * prefix type (TINK: 0x01 + id, LEGACY / CRUNCHY: 0x00 + id, RAW: none).
 */
package unnamed;

import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.internal.ProtoKeySerialization;

import java.security.GeneralSecurityException;

public final class TinkOutputPrefix {
    private TinkOutputPrefix() {
    }

    public static byte[] of(ProtoKeySerialization serialization) throws GeneralSecurityException {
        Integer id = serialization.getIdRequirementOrNull();
        switch (serialization.getOutputPrefixType()) {
            case TINK:
                return OutputPrefixUtil.getTinkOutputPrefix(id).toByteArray();
            case LEGACY:
            case CRUNCHY:
                return OutputPrefixUtil.getLegacyOutputPrefix(id).toByteArray();
            case RAW:
                return OutputPrefixUtil.EMPTY_PREFIX.toByteArray();
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }
    }
}
