/*
 * Public-API forms of the private helpers of Tink's XAesGcmProtoSerialization and
 * XChaCha20Poly1305ProtoSerialization that MultiFunctionAdapter's copied serializer/parser branches call:
 * variant <-> OutputPrefixType (TINK <-> TINK, CRUNCHY <-> CRUNCHY/LEGACY, NO_PREFIX <-> RAW) and the key
 * serialization factory (its GeneralSecurityException passes through undeclared, as the branch's callers
 * expect from Tink's serializeKey).
 */
package unnamed;

import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.security.GeneralSecurityException;

public final class TinkSerialization {
    private TinkSerialization() {
    }

    // The output prefix of a key variant (both key types name their variants TINK, CRUNCHY, NO_PREFIX).
    public static OutputPrefixType outputPrefixOf(Object variant) {
        String name = String.valueOf(variant);
        if ("TINK".equals(name)) {
            return OutputPrefixType.TINK;
        }
        if ("CRUNCHY".equals(name)) {
            return OutputPrefixType.CRUNCHY;
        }
        if ("NO_PREFIX".equals(name)) {
            return OutputPrefixType.RAW;
        }
        throw new IllegalStateException("Unable to serialize variant: " + name);
    }

    public static XAesGcmParameters.Variant xAesGcmVariantOf(OutputPrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK:
                return XAesGcmParameters.Variant.TINK;
            case RAW:
                return XAesGcmParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber());
        }
    }

    public static XChaCha20Poly1305Parameters.Variant xChaChaVariantOf(OutputPrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK:
                return XChaCha20Poly1305Parameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return XChaCha20Poly1305Parameters.Variant.CRUNCHY;
            case RAW:
                return XChaCha20Poly1305Parameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber());
        }
    }

    public static ProtoKeySerialization keySerialization(String typeUrl, ByteString value,
            KeyData.KeyMaterialType materialType, OutputPrefixType prefixType, Integer idRequirement) {
        try {
            return ProtoKeySerialization.create(typeUrl, value, materialType, prefixType, idRequirement);
        } catch (GeneralSecurityException e) {
            throw TinkSerialization.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
