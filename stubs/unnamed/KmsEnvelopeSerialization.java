/*
 * Stand-in for the private helpers of Tink's LegacyKmsEnvelopeAeadProtoSerialization that the
 * copied (de)serialization lambdas in PrimitiveCodec call: the proto key format of parameters,
 * the proto prefix type of a variant, and the parameters of a parsed key format. SERIALIZER and
 * the two KMS fields are class-init touches of the copied code (Tink keeps them private).
 */
package unnamed;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.TinkProtoParametersFormat;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

public final class KmsEnvelopeSerialization {
    public static final ParametersSerializer SERIALIZER = null;
    /** The class-init touches of KmsAeadKeyManager's / KmsEnvelopeAeadKeyManager's private constructor and manager. */
    public static final com.google.crypto.tink.internal.PrimitiveConstructor KMS_AEAD_CONSTRUCTOR = null;
    public static final com.google.crypto.tink.internal.LegacyKeyManagerImpl ENVELOPE_KEY_MANAGER = null;

    private KmsEnvelopeSerialization() {
    }

    /** The KmsEnvelopeAeadKeyFormat of parameters: the KEK URI and the DEK template. */
    public static KmsEnvelopeAeadKeyFormat keyFormat(LegacyKmsEnvelopeAeadParameters parameters) throws GeneralSecurityException {
        try {
            KeyTemplate dek = KeyTemplate.parseFrom(TinkProtoParametersFormat.serialize(parameters.getDekParametersForNewKeys()),
                    ExtensionRegistryLite.getEmptyRegistry());
            return KmsEnvelopeAeadKeyFormat.newBuilder().setKekUri(parameters.getKekUri()).setDekTemplate(dek).build();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing the DEK template failed", e);
        }
    }

    /** TINK keeps its prefix; NO_PREFIX is RAW. */
    public static OutputPrefixType prefixType(LegacyKmsEnvelopeAeadParameters.Variant variant) throws GeneralSecurityException {
        if (LegacyKmsEnvelopeAeadParameters.Variant.TINK.equals(variant)) {
            return OutputPrefixType.TINK;
        }
        if (LegacyKmsEnvelopeAeadParameters.Variant.NO_PREFIX.equals(variant)) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    /** The parameters of a key format read with the given prefix type (TINK or RAW only). */
    public static LegacyKmsEnvelopeAeadParameters parameters(KmsEnvelopeAeadKeyFormat format, OutputPrefixType type) throws GeneralSecurityException {
        LegacyKmsEnvelopeAeadParameters.Variant variant;
        if (type == OutputPrefixType.TINK) {
            variant = LegacyKmsEnvelopeAeadParameters.Variant.TINK;
        } else if (type == OutputPrefixType.RAW) {
            variant = LegacyKmsEnvelopeAeadParameters.Variant.NO_PREFIX;
        } else {
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type);
        }
        Parameters dek = TinkProtoParametersFormat.parse(
                KeyTemplate.newBuilder().mergeFrom(format.getDekTemplate()).setOutputPrefixType(OutputPrefixType.RAW).build().toByteArray());
        return LegacyKmsEnvelopeAeadParameters.builder()
                .setVariant(variant)
                .setKekUri(format.getKekUri())
                .setDekParametersForNewKeys((AeadParameters) dek)
                .setDekParsingStrategy(strategyOf(dek))
                .build();
    }

    private static LegacyKmsEnvelopeAeadParameters.DekParsingStrategy strategyOf(Parameters dek) throws GeneralSecurityException {
        if (dek instanceof AesGcmParameters) {
            return LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_AES_GCM;
        }
        if (dek instanceof ChaCha20Poly1305Parameters) {
            return LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_CHACHA20POLY1305;
        }
        if (dek instanceof XChaCha20Poly1305Parameters) {
            return LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_XCHACHA20POLY1305;
        }
        if (dek instanceof AesCtrHmacAeadParameters) {
            return LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_AES_CTR_HMAC;
        }
        if (dek instanceof AesEaxParameters) {
            return LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_AES_EAX;
        }
        if (dek instanceof AesGcmSivParameters) {
            return LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_AES_GCM_SIV;
        }
        throw new GeneralSecurityException("Unsupported DEK parameters when parsing " + dek);
    }
}
