/*
 * Lets one object serve as many small callbacks, with the int type choosing the behaviour where a
 * callback has more than one. The static throw helpers build a message by appending their
 * arguments to a prefix, and they always throw. One group of methods converts ChaCha20-Poly1305
 * parameters and keys to and from Tink's proto serialization under one fixed type URL. Another
 * builds the AEAD primitive, using a JCE cipher when one is available and a pure Java one
 * otherwise. The remaining methods create empty Gson containers by type, apply sRGB-style transfer
 * curves, and return Firebase registrar components unchanged.
 */
package unnamed;

import androidx.compose.runtime.CancellationHandle;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.aead.internal.InsecureNonceChaCha20Poly1305;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.JsonIOException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers that build and throw the exceptions of argument, assertion and read failures.
 * (The instance roles R8 merged in here — Compose/Tink/Firebase/Gson callback copies — were
 * constructed nowhere and are gone.)
 */
public final class Diagnostics implements androidx.compose.runtime.CancellationHandle, com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction, com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction, com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction, com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction, com.google.crypto.tink.internal.KeyParser.KeyParsingFunction, androidx.compose.ui.graphics.colorspace.DoubleFunction, com.google.firebase.components.ComponentRegistrarProcessor, com.google.gson.internal.ObjectConstructor {
    /**
     * Set once at construction. ゲ uses the values 20 to 27 and 鷖 uses 12 to 16; any other value
     * goes to the default branch of each switch.
     */
    public final int type;

    public Diagnostics(int i) {
        this.type = i;
    }

    /**
     * Appends the three objects to str in order, then i as a single char rather than a number (for
     * example, i = 41 appends ')'). It never returns normally.
     */
    public static void throwIllegalArgumentChar(String str, Object obj, Object obj2, Object obj3, int i) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append((char) i);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The message is str followed by the four objects with no separators; a null object appears as
     * the text null, as StringBuilder.append does.
     */
    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append(obj4);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Finishes a message the caller has already started, so the caller's builder is modified
     * before the throw.
     */
    public static void throwIllegalArgumentBuilder(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The message is the text the caller built followed by obj (kotlin's checkRadix: "radix 40 was
     * not in valid range " and the range); always throws.
     */
    public static void checkArgument(String message, Object obj) {
        throwIllegalArgumentBuilder(new StringBuilder(message), obj);
    }

    /**
     * Uses obj as the AssertionError detail. Because the method is declared void, callers still
     * need their own return after the call.
     */
    public static void throwAssertion(Object obj) {
        throw new AssertionError(obj);
    }

    /**
     * Puts the str prefix before obj's text. obj must not be null, because toString is called on
     * it directly.
     */
    public static void throwJsonIO(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj.toString());
        throw new JsonIOException(sb.toString());
    }

    /**
     * The message starts with obj's text and ends with the count and a second line. For example,
     * an obj that prints as Src with i = -2 gives "Src#read(byte[]) returned invalid result: -2".
     */
    public static void throwInvalidRead(int i, Object obj) {
        StringBuilder sb = new StringBuilder();
        sb.append(obj);
        sb.append("#read(byte[]) returned invalid result: ");
        sb.append(i);
        sb.append("\nThe InputStream implementation is buggy.");
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The message is the str prefix followed by the decimal form of j.
     */
    public static void throwIllegalArgumentLong(long j, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(j).toString());
    }

    /**
     * Logs a broken expectation that is not fatal (the caller goes on), through Logger2.
     */
    public static void warn(String message) {
        Logger2.warn(message);
    }

    /**
     * Does nothing, so calling it any number of times has no effect.
     */
    @Override // androidx.compose.runtime.CancellationHandle
    public void cancel() {
    }

    /**
     * Casts to ChaCha20Poly1305Parameters, so any other Parameters type fails with
     * ClassCastException. The template carries the fixed type URL, the bytes of a key format, and
     * the output prefix derived from the parameters' variant.
     */
    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public ProtoParametersSerialization serializeParameters(com.google.crypto.tink.Parameters parameters) throws GeneralSecurityException {
        ChaCha20Poly1305Parameters chaCha20Poly1305Parameters = (ChaCha20Poly1305Parameters) parameters;
        // (R8 read ChaCha20Poly1305ProtoSerialization's private PARAMETERS_SERIALIZER here: class init only.)
        KeyTemplate.Builder builder = KeyTemplate.newBuilder();
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        // A newly built key format is serialized with nothing set on it.
        builder.setValue(ChaCha20Poly1305KeyFormat.getDefaultInstance().toByteString());
        builder.setOutputPrefixType(toProtoPrefix(chaCha20Poly1305Parameters.getVariant()));
        return ProtoParametersSerialization.create(builder.build());
    }

    /**
     * Each call returns a new empty container for Gson to fill, chosen by type: 20 gives
     * LinkedTreeMap, 21 to 24 the listed maps, 25 ArrayList, 26 LinkedHashSet and 27 TreeSet. Any
     * other value, for example 0 or 30, gives an ArrayDeque.
     */
    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        switch (type) {
            case 20:
                return new LinkedTreeMap(true);
            case 21:
                return new LinkedHashMap();
            case 22:
                return new TreeMap();
            case 23:
                return new ConcurrentHashMap();
            case 24:
                return new ConcurrentSkipListMap();
            case 25:
                return new ArrayList();
            case 26:
                return new LinkedHashSet();
            case 27:
                return new TreeSet();
            default:
                return new ArrayDeque();
        }
    }

    /**
     * Reverses the parameters serializer. It rejects a template with a different type URL, checks
     * that the value bytes parse as a key format, and takes the variant only from the output
     * prefix type.
     */
    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public com.google.crypto.tink.Parameters parseParameters(Serialization protoParametersSerialization) throws GeneralSecurityException {
        // (R8 read ChaCha20Poly1305ProtoSerialization's private PARAMETERS_SERIALIZER here: class init only.)
        com.google.crypto.tink.proto.KeyTemplate keyTemplate = ((ProtoParametersSerialization) protoParametersSerialization).getKeyTemplate();
        if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            // The null return is reached only if failWith returns normally.
            AdUtils.failWithPrefix(keyTemplate.getTypeUrl(), "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ");
            return null;
        }
        try {
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            // The parsed format is discarded. Parsing only rejects malformed bytes, which are
            // rethrown as GeneralSecurityException below.
            com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e3) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e3);
        }
        ChaCha20Poly1305Parameters.Variant variant = toVariant(keyTemplate.getOutputPrefixType());
        return ChaCha20Poly1305Parameters.create(variant);
    }

    /**
     * Casts to ChaCha20Poly1305Key and copies the raw key bytes into a proto key message. It then
     * wraps the serialized message with the type URL, the SYMMETRIC material type, the prefix
     * mapped from the variant, and the key's id requirement.
     */
    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public ProtoKeySerialization serializeKey(Key key, SecretKeyAccess access) throws GeneralSecurityException {
        ChaCha20Poly1305Key chaCha20Poly1305Key = (ChaCha20Poly1305Key) key;
        // (R8 read ChaCha20Poly1305ProtoSerialization's private PARAMETERS_SERIALIZER here: class init only.)
        com.google.crypto.tink.proto.ChaCha20Poly1305Key.Builder builder = com.google.crypto.tink.proto.ChaCha20Poly1305Key.newBuilder();
        byte[] keyBytes = chaCha20Poly1305Key.getKeyBytes().toByteArray(SecretKeyAccess.requireAccess(access));
        // Wraps the whole array, from offset 0 to its full length, as the proto key value.
        ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
        builder.setVersion(0);
        builder.setKeyValue(keyValue);
        ByteString serializedKey = builder.build().toByteString();
        OutputPrefixType outputPrefixType = toProtoPrefix(chaCha20Poly1305Key.getParameters().getVariant());
        // Passed through unchanged, so the serialization keeps the same id requirement as the key.
        Integer idRequirement = chaCha20Poly1305Key.getIdRequirementOrNull();
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", serializedKey, KeyData.KeyMaterialType.SYMMETRIC, outputPrefixType, idRequirement);
    }

    /**
     * Parses a serialized key back into a ChaCha20Poly1305Key. A wrong type URL, unparsable bytes
     * or a proto version other than 0 all fail, and any throwable leaves unwrapped through
     * rethrowUnchecked.
     */
    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key parseKey(Serialization serialization, SecretKeyAccess access) {
        try {
            SecretKeyAccess secretKeyAccess = SecretKeyAccess.requireAccess(access);
            ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
            // (R8 read ChaCha20Poly1305ProtoSerialization's private PARAMETERS_SERIALIZER here: class init only.)
            if (!protoKeySerialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                Logger3.fail("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
                return null;
            }
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                com.google.crypto.tink.proto.ChaCha20Poly1305Key protoKey = com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(protoKeySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                // Only version 0 is accepted: a stored key with version 1 is rejected even if its
                // bytes are otherwise valid.
                if (protoKey.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                // The variant comes from the output prefix type and the id requirement from the
                // serialization, mirroring the fields that 穰 writes.
                return ChaCha20Poly1305Key.create(toVariant(protoKeySerialization.getOutputPrefixType()), SecretBytes.copyFrom(protoKey.getKeyValue().toByteArray(), secretKeyAccess), protoKeySerialization.getIdRequirementOrNull());
            } catch (InvalidProtocolBufferException e) {
                AdUtils.fail("Parsing ChaCha20Poly1305Key failed");
                return null;
            }
        } catch (Throwable th) {
            // Checked exceptions such as GeneralSecurityException leave the method as they are,
            // even though it declares none.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Returns the registrar's component list as is, with no filtering or reordering.
     */
    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Applies a transfer function chosen by type: 12 encodes linear values with the sRGB curve and
     * 13 decodes them back. Types 14 to 16 and all other values delegate to ColorSpaces helpers.
     */
    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double d) {
        float[] fArr = ColorSpaces.INSTANCE.getSrgbPrimaries$ui_graphics();
        switch (this.type) {
            case 12: {
                // The curve is computed on the magnitude and the sign is restored with copySign,
                // so negative inputs mirror positive ones: -0.5 gives the negative of the result
                // for 0.5.
                double magnitude = d;
                if (d < 0.0d) {
                    magnitude = -d;
                }
                // At or above 0.0031308 this is the power curve with exponent 1/2.4, which equals
                // 1.055·x^(1/2.4) − 0.055. Below that threshold it is linear: dividing by 0.0774
                // multiplies by 12.92, so 0.001 becomes 0.01292.
                return Math.copySign(magnitude >= 0.0031308049535603718d ? (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : magnitude / 0.07739938080495357d, d);
            }
            case 13: {
                double magnitude = d;
                if (d < 0.0d) {
                    magnitude = -d;
                }
                // Inverse of case 12. At or above 0.04045 it raises 0.9479·x + 0.0521, which is (x
                // + 0.055)/1.055, to the power 2.4. Below that, multiplying by 0.0774 divides by
                // 12.92, so 0.02 becomes about 0.00155.
                return Math.copySign(magnitude >= 0.04045d ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d) : magnitude * 0.07739938080495357d, d);
            }
            case 14:
                return ColorSpaces.INSTANCE.transferHlgOetf$ui_graphics(ColorSpaces.INSTANCE.getBt2020HlgTransferParameters$ui_graphics(), d);
            case 15:
                return ColorSpaces.INSTANCE.transferHlgEotf$ui_graphics(ColorSpaces.INSTANCE.getBt2020HlgTransferParameters$ui_graphics(), d);
            case 16:
                return ColorSpaces.INSTANCE.transferSt2048Oetf$ui_graphics(ColorSpaces.INSTANCE.getBt2020PqTransferParameters$ui_graphics(), d);
            default:
                return ColorSpaces.INSTANCE.transferSt2048Eotf$ui_graphics(ColorSpaces.INSTANCE.getBt2020PqTransferParameters$ui_graphics(), d);
        }
    }

    /**
     * Builds the AEAD primitive for a ChaCha20Poly1305Key. If getting the JCE cipher throws
     * GeneralSecurityException, a pure Java ChaCha20Poly1305 is returned. Otherwise the JCE-backed
     * primitive is returned, but only when the FIPS check passes and the key is exactly 32 bytes.
     */
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(Key key) {
        try {
            ChaCha20Poly1305Key chaCha20Poly1305Key = (ChaCha20Poly1305Key) key;
            // (R8 read ChaCha20Poly1305KeyManager's private primitive constructor here: class init only.)
            SecretKeyAccess secretKeyAccess = com.google.crypto.tink.InsecureSecretKeyAccess.get();
            try {
                // Used only as a probe; the result is ignored, and the cipher is requested again
                // below once the call is known to succeed.
                if (!ChaCha20Poly1305Jce.isSupported()) throw new GeneralSecurityException("JCE does not support algorithm: ChaCha20-Poly1305");
            } catch (GeneralSecurityException e) {
                // No JCE cipher available: fall back to the pure Java implementation
                byte[] keyBytes = chaCha20Poly1305Key.getKeyBytes().toByteArray(secretKeyAccess);
                chaCha20Poly1305Key.getOutputPrefix().toByteArray();
                com.google.crypto.tink.Aead chaCha20Poly1305 = ChaCha20Poly1305.create(chaCha20Poly1305Key);
                new InsecureNonceChaCha20Poly1305(keyBytes);
                return chaCha20Poly1305;
            }
            Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305");
            byte[] keyBytes = chaCha20Poly1305Key.getKeyBytes().toByteArray(secretKeyAccess);
            chaCha20Poly1305Key.getOutputPrefix().toByteArray();
            cipher.getProvider();
            com.google.crypto.tink.Aead chaCha20Poly1305Jce = ChaCha20Poly1305Jce.create(chaCha20Poly1305Key);
            // If this check is false, control falls through to the FIPS-mode failure instead of
            // returning a primitive.
            if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
                // A ChaCha20 key is 256 bits, so a 16-byte key, for example, throws
                // InvalidKeyException, which reaches the caller unwrapped.
                if (keyBytes.length != 32) {
                    throw new InvalidKeyException("The key length in bytes must be 32.");
                }
                new SecretKeySpec(keyBytes, "ChaCha20");
                return chaCha20Poly1305Jce;
            }
            // The null return is reached only if AdUtils.fail returns normally.
            AdUtils.fail("Can not use ChaCha20Poly1305 in FIPS-mode.");
            return null;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /** ChaCha20Poly1305 variant -> key-template output prefix (Tink's own mapping: TINK, CRUNCHY, NO_PREFIX -> RAW). */
    private static OutputPrefixType toProtoPrefix(ChaCha20Poly1305Parameters.Variant variant) throws GeneralSecurityException {
        if (ChaCha20Poly1305Parameters.Variant.TINK.equals(variant)) {
            return OutputPrefixType.TINK;
        }
        if (ChaCha20Poly1305Parameters.Variant.CRUNCHY.equals(variant)) {
            return OutputPrefixType.CRUNCHY;
        }
        if (ChaCha20Poly1305Parameters.Variant.NO_PREFIX.equals(variant)) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    /** The reverse of toProtoPrefix (LEGACY reads as CRUNCHY, as Tink does). */
    private static ChaCha20Poly1305Parameters.Variant toVariant(OutputPrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK:
                return ChaCha20Poly1305Parameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return ChaCha20Poly1305Parameters.Variant.CRUNCHY;
            case RAW:
                return ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber());
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable, checked or not, is thrown as it
        // is. The RuntimeException return type lets callers write "throw rethrowUnchecked(th)" so
        // the compiler treats the path as ended.
        throw (T) thrown;
    }
}
