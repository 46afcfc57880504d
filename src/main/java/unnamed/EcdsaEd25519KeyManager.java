/*
 * Bundles several implementations behind one class, and the kind byte fixed at construction
 * decides which one each interface method runs. They cover ECDSA and Ed25519 parameter and key
 * conversion to and from ProtoKeyData and KeyTemplateProto, creation of signing and verifying
 * primitives from parsed keys, an executor lookup, a bounce easing curve and two small Android
 * helpers. Parsing takes serialized data through type URL and version checks into parameter
 * builders and key objects, and the serialize methods go the other way. Each method tests only its
 * own kind values and sends every other value to its default branch, so an instance must be
 * created with the kind meant for the method that will be called.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.WindowManager;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.util.concurrent.ScheduledExecutorService;
import kotlinx.coroutines.DefaultExecutor;

public final class EcdsaEd25519KeyManager implements Dispatcher, KeyManager, ProtoSerializer, PrimitiveProvider, ProtoKeyParser, ValueProvider2, TargetSdkProvider, BundleListener, KeyManagerCallback {
    // Selects which of the combined implementations this instance provides.
    public final byte kind;

    /**
     * Stores the selector without checking it. The value only has meaning inside the method that
     * is called: for example, 3 makes parseParameters handle ECDSA, while parseKey treats the same
     * instance as its default Ed25519 private-key case.
     */
    public EcdsaEd25519KeyManager(byte b) {
        this.kind = b;
    }

    /**
     * Ignores the config and fixes the kind at 23. No method switches on 23, so every switch takes
     * its default branch; getExecutor, for example, then returns DefaultExecutor.INSTANCE and
     * bounce returns its input.
     */
    public EcdsaEd25519KeyManager(EncoderConfig config) {
        this.kind = 23;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    /**
     * The message is the prefix followed by the value's string form, but the value comes first in
     * the argument list. For example, throwIOException(7, "bad: ") throws with message "bad: 7".
     * This method always throws and never returns normally.
     */
    public static void throwIOException(Object value, String prefix) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Concatenates prefix, first and second with no separators. For example, ("x=", 1, 2) gives
     * the message "x=12".
     */
    public static void throwIllegalStateWithArgs(String prefix, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString().toString());
    }

    /**
     * Same argument order as throwIOException: value first, then prefix. The message still reads
     * prefix then value.
     */
    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public Object apply(Object value) {
        SessionEventKey sessionEventKey = (SessionEventKey) value;
        String encoded = SessionEvents.ENCODER.encode(sessionEventKey);
        sessionEventKey.getClass();
        return encoded.getBytes(JsonMode.CHARSET);
    }

    @Override
    public String getTargetSdkVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public KeyParameters parseParameters(TaggedHolder2 value) throws GeneralSecurityException {
        byte b = this.kind;
        if (b == 3) {
            KeyTemplateProto ecdsaTemplate = (KeyTemplateProto) value.second;
            if (ecdsaTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
                EcdsaKeyFormatProto keyFormat;
                try {
                    // An unparsable format payload is rethrown as GeneralSecurityException, with
                    // the parse error kept as its cause.
                    keyFormat = EcdsaKeyFormatProto.parseFrom(ecdsaTemplate.getValue(), ProtoRegistry.getEmpty());
                } catch (ProtoParseException e) {
                    throw new GeneralSecurityException("Parsing EcdsaParameters failed: ", e);
                }
                // The builder slots hold the hash type in third, the curve in first, the signature
                // encoding in second, and in fourth the variant derived from the template's output
                // prefix type. buildEcdsaKey then turns the builder into parameters.
                MultiTypeHolder builder = EcdsaParams.newBuilder();
                builder.third = EcdsaProtoConverter.toHashType(keyFormat.getParams().getHashType());
                builder.first = EcdsaProtoConverter.toCurveType(keyFormat.getParams().getCurve());
                builder.second = EcdsaProtoConverter.toSignatureEncoding(keyFormat.getParams().getEncoding());
                builder.fourth = EcdsaProtoConverter.toVariant(ecdsaTemplate.getOutputPrefixType());
                return builder.buildEcdsaKey();
            }
            XChaCha20Poly1305ProtoSerialization.throwIllegalArgumentWith(ecdsaTemplate.getTypeUrl(), "Wrong type URL in call to EcdsaProtoSerialization.parseParameters: ");
            return null;
        }
        KeyTemplateProto ed25519Template = (KeyTemplateProto) value.second;
        if (ed25519Template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey")) {
            try {
                // Only the version of the parsed format is read. The resulting parameters
                // therefore depend on nothing in the payload except that check, plus the output
                // prefix type below.
                if (Ed25519KeyFormatProto.parseFrom(ed25519Template.getValue(), ProtoRegistry.getEmpty()).getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
            } catch (ProtoParseException e) {
                throw new GeneralSecurityException("Parsing Ed25519Parameters failed: ", e);
            }
            // The variant comes only from the template's output prefix type, through the reverse
            // lookup of the VARIANTS table that serializeParameters converts with.
            Ed25519Variant variant = (Ed25519Variant) Ed25519ProtoConverter.VARIANTS.convertBack(ed25519Template.getOutputPrefixType());
            return new Ed25519Params(variant);
        }
        XChaCha20Poly1305ProtoSerialization.throwIllegalArgumentWith(ed25519Template.getTypeUrl(), "Wrong type URL in call to Ed25519ProtoSerialization.parseParameters: ");
        return null;
    }

    @Override
    public TaggedHolder2 serializeParameters(KeyParameters value) throws GeneralSecurityException {
        byte b = this.kind;
        if (b != 2) {
            Ed25519Params ed25519Params = (Ed25519Params) value;
            KeyTemplateProtoBuilder templateBuilder = KeyTemplateProto.newBuilder();
            templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey");
            // The Ed25519 format is always the default instance, so the payload never varies and
            // only the output prefix type records the variant.
            templateBuilder.setValue(Ed25519KeyFormatProto.getDefaultInstance().toByteString());
            templateBuilder.setOutputPrefixType((OutputPrefixKind) Ed25519ProtoConverter.VARIANTS.convert(ed25519Params.variant));
            return TaggedHolder2.fromRequest((KeyTemplateProto) templateBuilder.build());
        }
        EcdsaParams ecdsaParams = (EcdsaParams) value;
        KeyTemplateProtoBuilder ecdsaTemplateBuilder = KeyTemplateProto.newBuilder();
        ecdsaTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey");
        DelegatingCollection formatBuilder = EcdsaKeyFormatProto.newBuilder();
        EcdsaParamsProto paramsProto = EcdsaProtoConverter.toParamsProto(ecdsaParams);
        // Every direct write to the builder's message is preceded by ensureMutable; keep that
        // pairing for any field added later.
        formatBuilder.ensureMutable();
        ((EcdsaKeyFormatProto) formatBuilder.message).setParams(paramsProto);
        ecdsaTemplateBuilder.setValue(((EcdsaKeyFormatProto) formatBuilder.build()).toByteString());
        ecdsaTemplateBuilder.setOutputPrefixType(EcdsaProtoConverter.toOutputPrefixType(ecdsaParams.variant));
        return TaggedHolder2.fromRequest((KeyTemplateProto) ecdsaTemplateBuilder.build());
    }

    @Override
    public Object getExecutor(ConfigLoader configLoader) {
        switch (this.kind) {
            case 24:
                return (ScheduledExecutorService) ExecutorsRegistrar.鷫.get();
            case 25:
                return (ScheduledExecutorService) ExecutorsRegistrar.癰.get();
            case 26:
                return (ScheduledExecutorService) ExecutorsRegistrar.碁.get();
            default:
                LazyInstance lazyExecutor = ExecutorsRegistrar.鷫;
                return DefaultExecutor.INSTANCE;
        }
    }

    @Override
    public float bounce(float f) {
        switch (this.kind) {
            case 0:
                return f < 0.36363637f ? 7.5625f * f * f : f < 0.72727275f ? (7.5625f * (f - 0.54545456f) * (f - 0.54545456f)) + 0.75f : f < 0.90909094f ? (7.5625f * (f - 0.8181818f) * (f - 0.8181818f)) + 0.9375f : (7.5625f * (f - 0.95454544f) * (f - 0.95454544f)) + 0.984375f;
            default:
                return f;
        }
    }

    @Override
    public Object getPrimitive(CryptoKey key) {
        try {
            byte b = this.kind;
            Ed25519Variant legacyVariant = Ed25519Variant.LEGACY;
            Object primitive = null;
            switch (b) {
                case 8:
                    {
                        EcdsaPrivateKeyData privateKey = (EcdsaPrivateKeyData) key;
                        // A null provider means the key factory is taken from
                        // EngineFactory.KEY_FACTORY instead.
                        Provider provider = ProviderUtils.findOpenSslProvider();
                        // The key's hash type, signature encoding and curve are translated through
                        // EcdsaVerifier's mapping tables. The curve then supplies the
                        // ECParameterSpec that is paired with the private scalar.
                        HashAlgorithm hashAlgorithm = (HashAlgorithm) EcdsaVerifier.HASH_TYPES.convert(privateKey.publicKey.parameters.hashType);
                        EnumMapping encodings = EcdsaVerifier.SIGNATURE_ENCODINGS;
                        EcdsaPublicKeyData publicKey = privateKey.publicKey;
                        SignatureEncoding signatureEncoding = (SignatureEncoding) encodings.convert(publicKey.parameters.signatureEncoding);
                        EnumMapping curves = EcdsaVerifier.CURVE_TYPES;
                        EcdsaParams parameters = publicKey.parameters;
                        ECParameterSpec spec = CurveSpecs.getCurveSpec((CurveType) curves.convert(parameters.curveType));
                        BigInteger privateValue = (BigInteger) privateKey.privateValue.value;
                        ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(privateValue, spec);
                        // generatePrivate throws a checked exception on key material the factory
                        // rejects, so a bad scalar stops here before any signer is returned.
                        ECPrivateKey ecPrivateKey = (ECPrivateKey) (provider != null ? KeyFactory.getInstance("EC", provider)
                                : (KeyFactory) EngineFactory.KEY_FACTORY.engine.getInstance("EC")).generatePrivate(privateKeySpec);
                        privateKey.getParameters().hasIdRequirement();
                        if (parameters.variant.equals(EcdsaVariant.LEGACY)) {
                            byte[] messageSuffix = SignerImpl.LEGACY_MESSAGE_SUFFIX;
                        } else {
                            byte[] messageSuffix = SignerImpl.DEFAULT_MESSAGE_SUFFIX;
                        }
                        SignerImpl signer = new SignerImpl();
                        // The ECDSA signer is returned only when MathUtils.isSupported(2) holds;
                        // otherwise ExceptionThrower.throwSecurity is called with the message
                        // shown.
                        if (!MathUtils.isSupported(2)) {
                            ExceptionThrower.throwSecurity("Can not use ECDSA in FIPS-mode, as BoringCrypto is not available.");
                            throw null;
                        }
                        HashNames.toAlgorithmName(hashAlgorithm);
                        new StringBuilder().append(hashAlgorithm).append("withECDSA");
                        return signer;
                    }
                case 9:
                    {
                        EcdsaPublicKeyData publicKey = (EcdsaPublicKeyData) key;
                        byte[] defaultSuffix = EcdsaVerifier.DEFAULT_MESSAGE_SUFFIX;
                        // As in the signer branch, a null provider switches to
                        // EngineFactory.KEY_FACTORY. The provider, possibly null, is also passed
                        // on to the EcdsaVerifier.
                        Provider provider = ProviderUtils.findOpenSslProvider();
                        EnumMapping curves = EcdsaVerifier.CURVE_TYPES;
                        EcdsaParams parameters = publicKey.parameters;
                        ECParameterSpec spec = CurveSpecs.getCurveSpec((CurveType) curves.convert(parameters.curveType));
                        ECPoint point = publicKey.publicPoint;
                        ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(point, spec);
                        ECPublicKey ecPublicKey = (ECPublicKey) (provider != null ? KeyFactory.getInstance("EC", provider)
                                : (KeyFactory) EngineFactory.KEY_FACTORY.engine.getInstance("EC")).generatePublic(publicKeySpec);
                        HashAlgorithm hashAlgorithm = (HashAlgorithm) EcdsaVerifier.HASH_TYPES.convert(parameters.hashType);
                        SignatureEncoding signatureEncoding = (SignatureEncoding) EcdsaVerifier.SIGNATURE_ENCODINGS.convert(parameters.signatureEncoding);
                        // The verifier receives the key's serialized output prefix bytes, together
                        // with a message suffix that depends on whether the variant is LEGACY.
                        byte[] outputPrefix = publicKey.outputPrefix.toByteArray();
                        byte[] messageSuffix = parameters.variant.equals(EcdsaVariant.LEGACY) ? EcdsaVerifier.LEGACY_MESSAGE_SUFFIX : EcdsaVerifier.DEFAULT_MESSAGE_SUFFIX;
                        return new EcdsaVerifier(ecPublicKey, hashAlgorithm, signatureEncoding, outputPrefix, messageSuffix, provider);
                    }
                case 10:
                    {
                        Ed25519KeyPair ed25519KeyPair = (Ed25519KeyPair) key;
                        // Ed25519 signing requires MathUtils.isAllowed(1). Otherwise throwSecurity
                        // is called and primitive stays null, which is what is returned if that
                        // helper returns.
                        if (MathUtils.isAllowed(1)) {
                            try {
                                // SignerImpl.create is tried first. Only a
                                // GeneralSecurityException from it leads into the fallback below.
                                primitive = SignerImpl.create(ed25519KeyPair);
                            } catch (GeneralSecurityException e) {
                                byte[] privateKeyBytes = ((ByteValue) ed25519KeyPair.keyData.value).toByteArray();
                                ed25519KeyPair.getParameters().hasIdRequirement();
                                Ed25519Variant variant = ed25519KeyPair.parameters.parameters.variant;
                                SignerImpl signer = new SignerImpl();
                                if (!MathUtils.isAllowed(1)) {
                                    ExceptionThrower.throwSecurity("Can not use Ed25519 in FIPS-mode.");
                                    throw null;
                                }
                                // The fallback accepts only a 32-byte private key; a 31- or
                                // 64-byte array goes to Preconditions.throwIllegalArgumentMessage.
                                if (privateKeyBytes.length != 32) {
                                    Preconditions.throwIllegalArgumentMessage("Given private key's length is not 32");
                                    throw null;
                                }
                                // Expands the private key, multiplies the base point by it and
                                // encodes the resulting point.
                                Ed25519Math.scalarMultiplyBase(Ed25519Math.expandPrivateKey(privateKeyBytes)).encode();
                                primitive = signer;
                            }
                        } else {
                            ExceptionThrower.throwSecurity("Can not use Ed25519 in FIPS-mode.");
                        }
                        return primitive;
                    }
                default:
                    {
                        Ed25519PublicKeyData publicKey = (Ed25519PublicKeyData) key;
                        if (MathUtils.isAllowed(1)) {
                            try {
                                // Ed25519Verifier.create is tried first. On
                                // GeneralSecurityException the branch builds a
                                // FallbackEd25519Verifier from the raw public key bytes and the
                                // output prefix.
                                primitive = Ed25519Verifier.create(publicKey);
                            } catch (GeneralSecurityException e) {
                                byte[] publicKeyBytes = publicKey.publicKeyBytes.toByteArray();
                                byte[] outputPrefix = publicKey.outputPrefix.toByteArray();
                                // LEGACY keys get the one-byte suffix {0} and every other variant
                                // gets an empty suffix. legacyVariant was read before the switch
                                // for this comparison.
                                byte[] messageSuffix = publicKey.parameters.variant != legacyVariant ? new byte[0] : new byte[]{0};
                                primitive = new FallbackEd25519Verifier(publicKeyBytes, outputPrefix, messageSuffix);
                            }
                        } else {
                            ExceptionThrower.throwSecurity("Can not use Ed25519 in FIPS-mode.");
                        }
                        return primitive;
                    }
            }
        } catch (Throwable thrown) {
            // The throw keyword tells the compiler this path ends here. sneakyThrow always throws,
            // rethrowing the original throwable unchanged, so checked exceptions such as
            // GeneralSecurityException reach callers as they are.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public CryptoKey parseKey(KeySerialization serialization) {
        try {
            byte b = this.kind;
            CryptoKey key = null;
            ProtoKeyData keyData = (ProtoKeyData) serialization;
            switch (b) {
                case 5:
                    {
                        String typeUrl = keyData.typeUrl;
                        if (typeUrl.equals("type.googleapis.com/google.crypto.tink.EcdsaPublicKey")) {
                            try {
                                // Parameters are rebuilt from the proto's params plus the outer
                                // output prefix type, so the same payload bytes with a different
                                // prefix type yield different parameters.
                                EcdsaPublicKeyProto publicKeyProto = EcdsaPublicKeyProto.parseFrom(keyData.value, ProtoRegistry.getEmpty());
                                if (publicKeyProto.getVersion() != 0) {
                                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                                }
                                MultiTypeHolder paramsBuilder = EcdsaParams.newBuilder();
                                paramsBuilder.third = EcdsaProtoConverter.toHashType(publicKeyProto.getParams().getHashType());
                                paramsBuilder.first = EcdsaProtoConverter.toCurveType(publicKeyProto.getParams().getCurve());
                                paramsBuilder.second = EcdsaProtoConverter.toSignatureEncoding(publicKeyProto.getParams().getEncoding());
                                paramsBuilder.fourth = EcdsaProtoConverter.toVariant(keyData.outputPrefixType);
                                EcdsaParams parameters = paramsBuilder.buildEcdsaKey();
                                EcdsaPublicKeyBuilder keyBuilder = new EcdsaPublicKeyBuilder((byte) 1, false);
                                keyBuilder.publicPoint = null;
                                keyBuilder.idRequirement = null;
                                keyBuilder.parameters = parameters;
                                // X and Y are each read from their byte arrays as unsigned values.
                                // An IllegalArgumentException raised while building the point or
                                // the key is caught below and reported as a parse failure.
                                keyBuilder.publicPoint = new ECPoint(BigIntegerEncoding.fromUnsignedBytes(publicKeyProto.getX().toByteArray()), BigIntegerEncoding.fromUnsignedBytes(publicKeyProto.getY().toByteArray()));
                                // The id requirement is copied from the outer serialization, not
                                // from the proto payload.
                                keyBuilder.idRequirement = keyData.idRequirement;
                                key = keyBuilder.build();
                            } catch (ProtoParseException | IllegalArgumentException e) {
                                ExceptionThrower.throwSecurity("Parsing EcdsaPublicKey failed");
                            }
                        } else {
                            ArgumentErrors.throwWith(typeUrl, "Wrong type URL in call to EcdsaProtoSerialization.parsePublicKey: ");
                        }
                        return key;
                    }
                case 7:
                    {
                        String typeUrl = keyData.typeUrl;
                        if (typeUrl.equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
                            try {
                                EcdsaPrivateKeyProto privateKeyProto = EcdsaPrivateKeyProto.parseFrom(keyData.value, ProtoRegistry.getEmpty());
                                // Both the private proto and the public proto nested inside it
                                // must be version 0; a non-zero version in either rejects the
                                // whole key.
                                if (privateKeyProto.getVersion() != 0) {
                                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                                }
                                EcdsaPublicKeyProto publicKeyProto = privateKeyProto.getPublicKey();
                                if (publicKeyProto.getVersion() != 0) {
                                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                                }
                                MultiTypeHolder paramsBuilder = EcdsaParams.newBuilder();
                                paramsBuilder.third = EcdsaProtoConverter.toHashType(publicKeyProto.getParams().getHashType());
                                paramsBuilder.first = EcdsaProtoConverter.toCurveType(publicKeyProto.getParams().getCurve());
                                paramsBuilder.second = EcdsaProtoConverter.toSignatureEncoding(publicKeyProto.getParams().getEncoding());
                                paramsBuilder.fourth = EcdsaProtoConverter.toVariant(keyData.outputPrefixType);
                                EcdsaParams parameters = paramsBuilder.buildEcdsaKey();
                                // The public half is built exactly as in the public-key branch and
                                // then becomes part of the private key. The private key's
                                // parameters and id requirement therefore come from that public
                                // key.
                                EcdsaPublicKeyBuilder keyBuilder = new EcdsaPublicKeyBuilder((byte) 1, false);
                                keyBuilder.publicPoint = null;
                                keyBuilder.idRequirement = null;
                                keyBuilder.parameters = parameters;
                                keyBuilder.publicPoint = new ECPoint(BigIntegerEncoding.fromUnsignedBytes(publicKeyProto.getX().toByteArray()), BigIntegerEncoding.fromUnsignedBytes(publicKeyProto.getY().toByteArray()));
                                keyBuilder.idRequirement = keyData.idRequirement;
                                EcdsaPublicKeyData publicKey = keyBuilder.build();
                                EcdsaPrivateKeyBuilder privateKeyBuilder = new EcdsaPrivateKeyBuilder();
                                privateKeyBuilder.privateValue = null;
                                privateKeyBuilder.publicKey = publicKey;
                                BigInteger privateValue = BigIntegerEncoding.fromUnsignedBytes(privateKeyProto.getKeyValue().toByteArray());
                                // The scalar is wrapped in SecretBigInteger rather than kept raw;
                                // serializeKey reads it back through privateValue.value.
                                privateKeyBuilder.privateValue = new SecretBigInteger(privateValue, (byte) 24);
                                key = privateKeyBuilder.build();
                            } catch (ProtoParseException | IllegalArgumentException e) {
                                ExceptionThrower.throwSecurity("Parsing EcdsaPrivateKey failed");
                            }
                        } else {
                            ArgumentErrors.throwWith(typeUrl, "Wrong type URL in call to EcdsaProtoSerialization.parsePrivateKey: ");
                        }
                        return key;
                    }
                case 15:
                    {
                        String typeUrl = keyData.typeUrl;
                        if (typeUrl.equals("type.googleapis.com/google.crypto.tink.Ed25519PublicKey")) {
                            try {
                                Ed25519PublicKeyProto publicKeyProto = Ed25519PublicKeyProto.parseFrom(keyData.value, ProtoRegistry.getEmpty());
                                if (publicKeyProto.getVersion() != 0) {
                                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                                }
                                // The Ed25519 branches catch only ProtoParseException, so an
                                // IllegalArgumentException from create or copyFrom propagates as
                                // is, unlike in the ECDSA branches.
                                key = Ed25519PublicKeyData.create((Ed25519Variant) Ed25519ProtoConverter.VARIANTS.convertBack(keyData.outputPrefixType), ByteValue.copyFrom(publicKeyProto.getKeyValue().toByteArray()), keyData.idRequirement);
                            } catch (ProtoParseException e) {
                                ExceptionThrower.throwSecurity("Parsing Ed25519PublicKey failed");
                            }
                        } else {
                            ArgumentErrors.throwWith(typeUrl, "Wrong type URL in call to Ed25519ProtoSerialization.parsePublicKey: ");
                        }
                        return key;
                    }
                default:
                    {
                        String typeUrl = keyData.typeUrl;
                        if (typeUrl.equals("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey")) {
                            try {
                                Ed25519PrivateKeyProto privateKeyProto = Ed25519PrivateKeyProto.parseFrom(keyData.value, ProtoRegistry.getEmpty());
                                if (privateKeyProto.getVersion() != 0) {
                                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                                }
                                Ed25519PublicKeyProto publicKeyProto = privateKeyProto.getPublicKey();
                                if (publicKeyProto.getVersion() != 0) {
                                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                                }
                                // The public key is built first and then paired with the private
                                // bytes, so the pair's variant and id requirement come from the
                                // outer serialization.
                                Ed25519PublicKeyData publicKey = Ed25519PublicKeyData.create((Ed25519Variant) Ed25519ProtoConverter.VARIANTS.convertBack(keyData.outputPrefixType), ByteValue.copyFrom(publicKeyProto.getKeyValue().toByteArray()), keyData.idRequirement);
                                byte[] privateKeyBytes = privateKeyProto.getKeyValue().toByteArray();
                                key = Ed25519KeyPair.create(publicKey, new SecretBytesHolder(ByteValue.copyFrom(privateKeyBytes), (byte) 24));
                            } catch (ProtoParseException e) {
                                ExceptionThrower.throwSecurity("Parsing Ed25519PrivateKey failed");
                            }
                        } else {
                            ArgumentErrors.throwWith(typeUrl, "Wrong type URL in call to Ed25519ProtoSerialization.parsePrivateKey: ");
                        }
                        return key;
                    }
            }
        } catch (Throwable thrown) {
            // Same rethrow as in getPrimitive, needed because parseKey declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ProtoKeyData serializeKey(CryptoKey key) throws GeneralSecurityException {
        byte b = this.kind;
        KeyVisibility publicVisibility = KeyVisibility.ASYMMETRIC_PUBLIC;
        KeyVisibility privateVisibility = KeyVisibility.ASYMMETRIC_PRIVATE;
        switch (b) {
            case 4:
                {
                    EcdsaPublicKeyData publicKey = (EcdsaPublicKeyData) key;
                    return ProtoKeyData.create("type.googleapis.com/google.crypto.tink.EcdsaPublicKey", EcdsaProtoConverter.toPublicKeyProto(publicKey).toByteString(), publicVisibility, EcdsaProtoConverter.toOutputPrefixType(publicKey.parameters.variant), publicKey.idRequirement);
                }
            case 6:
                {
                    EcdsaPrivateKeyData privateKey = (EcdsaPrivateKeyData) key;
                    // The byte length for the private scalar is taken from the key's curve before
                    // the proto is built.
                    int encodingLength = EcdsaProtoConverter.getEncodingLength(privateKey.publicKey.parameters.curveType);
                    DelegatingCollection protoBuilder = EcdsaPrivateKeyProto.newBuilder();
                    EcdsaPublicKeyData publicKey = privateKey.publicKey;
                    EcdsaPublicKeyProto publicKeyProto = EcdsaProtoConverter.toPublicKeyProto(publicKey);
                    // ensureMutable precedes every direct write to protoBuilder.message, once for
                    // each field that is set.
                    protoBuilder.ensureMutable();
                    ((EcdsaPrivateKeyProto) protoBuilder.message).setPublicKey(publicKeyProto);
                    // The scalar is converted at that curve-specific length, and the whole
                    // resulting array, from offset 0 to its full length, is wrapped as the key
                    // value.
                    byte[] privateValueBytes = BigIntegerEncoding.toFixedSizeBytes((BigInteger) privateKey.privateValue.value, encodingLength);
                    ByteString2 keyValue = ByteStringView.wrapBytes(0, privateValueBytes, privateValueBytes.length);
                    protoBuilder.ensureMutable();
                    ((EcdsaPrivateKeyProto) protoBuilder.message).setKeyValue(keyValue);
                    return ProtoKeyData.create("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", ((EcdsaPrivateKeyProto) protoBuilder.build()).toByteString(), privateVisibility, EcdsaProtoConverter.toOutputPrefixType(publicKey.parameters.variant), privateKey.getIdRequirement());
                }
            case 14:
                {
                    Ed25519PublicKeyData publicKey = (Ed25519PublicKeyData) key;
                    return ProtoKeyData.create("type.googleapis.com/google.crypto.tink.Ed25519PublicKey", Ed25519ProtoConverter.toPublicKeyProto(publicKey).toByteString(), publicVisibility, (OutputPrefixKind) Ed25519ProtoConverter.VARIANTS.convert(publicKey.parameters.variant), publicKey.idRequirement);
                }
            default:
                {
                    Ed25519KeyPair ed25519KeyPair = (Ed25519KeyPair) key;
                    DelegatingCollection protoBuilder = Ed25519PrivateKeyProto.newBuilder();
                    Ed25519PublicKeyProto publicKeyProto = Ed25519ProtoConverter.toPublicKeyProto(ed25519KeyPair.parameters);
                    protoBuilder.ensureMutable();
                    ((Ed25519PrivateKeyProto) protoBuilder.message).setPublicKey(publicKeyProto);
                    // The raw Ed25519 private bytes are stored as they are; unlike the ECDSA
                    // scalar above, no curve-based length is applied.
                    byte[] privateKeyBytes = ((ByteValue) ed25519KeyPair.keyData.value).toByteArray();
                    ByteString2 keyValue = ByteStringView.wrapBytes(0, privateKeyBytes, privateKeyBytes.length);
                    protoBuilder.ensureMutable();
                    ((Ed25519PrivateKeyProto) protoBuilder.message).setKeyValue(keyValue);
                    // Variant and id requirement come from the pair's public-key data, mirroring
                    // how the default branch of parseKey builds the pair.
                    return ProtoKeyData.create("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey", ((Ed25519PrivateKeyProto) protoBuilder.build()).toByteString(), privateVisibility, (OutputPrefixKind) Ed25519ProtoConverter.VARIANTS.convert(ed25519KeyPair.parameters.parameters.variant), ed25519KeyPair.getIdRequirement());
                }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
