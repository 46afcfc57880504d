/*
 * Implements Tink's parameters serializer and parser, key serializer and parser, and
 * primitive-construction functions on one class, along with a Firebase deferred handler and a
 * Google Play services token-cancel listener. The parameters and key methods convert between
 * LegacyKmsEnvelopeAeadParameters or LegacyKmsEnvelopeAeadKey and protobuf forms under the
 * KmsEnvelopeAeadKey type URL, with KmsEnvelopeSerialization supplying the key format and output
 * prefix mappings. The kind given at construction picks the branch in serializeKey and
 * constructPrimitive only. The public static helpers share no state: each builds a message from
 * its arguments and either throws or hands the message to Checks.throwIllegalState.
 */
package unnamed;

import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.aead.KmsAeadKeyManager;
import com.google.crypto.tink.aead.KmsEnvelopeAeadKeyManager;
import com.google.crypto.tink.aead.LegacyKmsAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.internal.KeyManagerRegistry;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.internal.LegacyFullMac;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.signature.internal.LegacyFullSign;
import com.google.crypto.tink.signature.internal.LegacyFullVerify;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.security.GeneralSecurityException;
import java.util.concurrent.CancellationException;

/**
 * Static failure helpers. (Its instance roles - Tink (de)serialization and primitive lambdas, a
 * no-op Firebase Deferred handler, a GMS token-cancel listener - were library-lambda copies and are
 * not kept: see the baseui2 notes.)
 */
public final class PrimitiveCodec implements com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction, com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction, com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction, com.google.crypto.tink.internal.KeyParser.KeyParsingFunction, com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction, com.google.firebase.inject.Deferred.DeferredHandler, com.google.android.gms.tasks.OnTokenCanceledListener {
    /**
     * Read only by serializeKey (11 or any other value) and constructPrimitive (7, 8, 13, 24 or
     * any other value). serializeParameters, parseParameters and parseKey behave the same for
     * every kind.
     */
    public final int kind;

    public PrimitiveCodec(int i) {
        this.kind = i;
    }

    /**
     * The cast means any Parameters other than LegacyKmsEnvelopeAeadParameters fails with
     * ClassCastException. The template carries the type URL, the key format from
     * KmsEnvelopeSerialization.keyFormat, and the output prefix mapped from the parameters'
     * variant.
     */
    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public ProtoParametersSerialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        LegacyKmsEnvelopeAeadParameters legacyKmsEnvelopeAeadParameters = (LegacyKmsEnvelopeAeadParameters) parameters;
        ParametersSerializer serializer = KmsEnvelopeSerialization.SERIALIZER;
        KeyTemplate.Builder builder = KeyTemplate.newBuilder();
        // This must be the same string that parseParameters and parseKey compare against, or
        // serialized templates would no longer parse back.
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
        builder.setValue(KmsEnvelopeSerialization.keyFormat(legacyKmsEnvelopeAeadParameters).toByteString());
        builder.setOutputPrefixType(KmsEnvelopeSerialization.prefixType(legacyKmsEnvelopeAeadParameters.getVariant()));
        return ProtoParametersSerialization.create(builder.build());
    }

    /**
     * The input is cast to ProtoParametersSerialization, so any other Serialization subtype fails
     * with ClassCastException before the type URL is checked.
     */
    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters parseParameters(com.google.crypto.tink.internal.Serialization serialization0) throws GeneralSecurityException {
        ProtoParametersSerialization protoParametersSerialization = (ProtoParametersSerialization) serialization0;
        ParametersSerializer serializer = KmsEnvelopeSerialization.SERIALIZER;
        KeyTemplate keyTemplate = protoParametersSerialization.getKeyTemplate();
        if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            // A template under any other type URL goes to ErrorHelper.failWith with the URL
            // appended to the message; the null return is reached only if that call returns
            // normally.
            ErrorHelper.failWith(keyTemplate.getTypeUrl(), "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
            return null;
        }
        KmsEnvelopeAeadKeyFormat format;
        try {
            // Keeps the checked catch below valid.
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            // The value bytes are parsed with an empty extension registry, and a malformed value
            // surfaces as a GeneralSecurityException whose cause is the protobuf error.
            format = KmsEnvelopeAeadKeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
        }
        // The output prefix type comes from the template, not from the key format, so the same
        // format bytes can yield different parameters under different prefix types.
        return KmsEnvelopeSerialization.parameters(format, keyTemplate.getOutputPrefixType());
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public ProtoKeySerialization serializeKey(Key key, com.google.crypto.tink.SecretKeyAccess access) throws GeneralSecurityException {
        switch (this.kind) {
            case 11:
                // Kind 11 builds a KmsEnvelopeAeadKey proto at version 0, the only version
                // parseKey accepts, holding the key format derived from the key's parameters.
                LegacyKmsEnvelopeAeadKey legacyKmsEnvelopeAeadKey = (LegacyKmsEnvelopeAeadKey) key;
                ParametersSerializer serializer = KmsEnvelopeSerialization.SERIALIZER;
                GeneratedMessageLite.Builder builder = KmsEnvelopeAeadKey.newBuilder();
                KmsEnvelopeAeadKeyFormat format = KmsEnvelopeSerialization.keyFormat(legacyKmsEnvelopeAeadKey.getParameters());
                ((KmsEnvelopeAeadKey.Builder) builder).setVersion(0);
                ((KmsEnvelopeAeadKey.Builder) builder).setParams(format);
                ByteString value = ((KmsEnvelopeAeadKey) builder.build()).toByteString();
                // The material type is REMOTE, the prefix type is mapped from the parameters'
                // variant, and the key's id requirement passes through unchanged, including null
                // for a key without one.
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", value, KeyData.KeyMaterialType.REMOTE, KmsEnvelopeSerialization.prefixType(legacyKmsEnvelopeAeadKey.getParameters().getVariant()), legacyKmsEnvelopeAeadKey.getIdRequirementOrNull());
            default:
                // Every other kind expects a LegacyProtoKey and returns the serialization it
                // stores for the given access. requireNonNull turns a null result into an
                // immediate NullPointerException instead of passing null to the caller.
                ProtoKeySerialization protoKeySerialization = ((LegacyProtoKey) key).getSerialization(access);
                java.util.Objects.requireNonNull(protoKeySerialization);
                return protoKeySerialization;
        }
    }

    /**
     * The method declares no checked exception, so the outer catch rethrows every failure,
     * GeneralSecurityException included, unchanged through sneakyThrow.
     */
    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key parseKey(Serialization serialization, com.google.crypto.tink.SecretKeyAccess access) {
        try {
            ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
            ParametersSerializer serializer = KmsEnvelopeSerialization.SERIALIZER;
            if (!protoKeySerialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                // A wrong type URL is handed to Logger3.reportError, and if that returns, parseKey
                // yields null instead of throwing, unlike parseParameters.
                Logger3.reportError("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                return null;
            }
            try {
                // Keeps the checked catch below valid.
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                KmsEnvelopeAeadKey envelopeKey = KmsEnvelopeAeadKey.parseFrom(protoKeySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                // Any version other than 0 is refused; for example, a stored version 1 throws with
                // the whole proto rendered in the message.
                if (envelopeKey.getVersion() != 0) {
                    throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + envelopeKey);
                }
                // The parameters are rebuilt from the stored key format plus the serialization's
                // output prefix type, and the id requirement is carried over unchanged onto the
                // new key.
                return LegacyKmsEnvelopeAeadKey.create(KmsEnvelopeSerialization.parameters(envelopeKey.getParams(), protoKeySerialization.getOutputPrefixType()), protoKeySerialization.getIdRequirementOrNull());
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        switch (this.kind) {
            case 7:
                LegacyKmsAeadKey legacyKmsAeadKey = (LegacyKmsAeadKey) key;
                PrimitiveConstructor primitiveConstructor = KmsEnvelopeSerialization.KMS_AEAD_CONSTRUCTOR;
                KmsClients.get(legacyKmsAeadKey.getParameters().keyUri());
                throw null;
            case 8:
                LegacyKmsEnvelopeAeadKey legacyKmsEnvelopeAeadKey = (LegacyKmsEnvelopeAeadKey) key;
                LegacyKeyManagerImpl legacyKeyManagerImpl = KmsEnvelopeSerialization.ENVELOPE_KEY_MANAGER;
                KmsClients.get(legacyKmsEnvelopeAeadKey.getParameters().getKekUri());
                throw null;
            case 13:
                // Kind 13 reads the key's proto serialization with InsecureSecretKeyAccess and
                // asks the global KeyManagerRegistry for the Mac manager registered under its type
                // URL.
                ProtoKeySerialization protoKeySerialization = ((LegacyProtoKey) key).getSerialization(com.google.crypto.tink.InsecureSecretKeyAccess.get());
                java.util.Objects.requireNonNull(protoKeySerialization);
                Integer num = protoKeySerialization.getIdRequirementOrNull();
                Mac mac = KeyManagerRegistry.globalInstance().getKeyManager(protoKeySerialization.getTypeUrl(), Mac.class).getPrimitive(protoKeySerialization.getValue());
                // Only output prefix ordinals 1 to 4 pass. Any other ordinal reaches
                // ErrorHelper.fail with "unknown output prefix type", and null is returned if that
                // call returns.
                int ordinal = protoKeySerialization.getOutputPrefixType().ordinal();
                LegacyFullMac fullMac = null;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                ErrorHelper.fail("unknown output prefix type");
                                return fullMac;
                            }
                            OutputPrefixUtil.getLegacyOutputPrefix(num).toByteArray();
                        } else {
                            OutputPrefixUtil.EMPTY_PREFIX.toByteArray();
                        }
                    } else {
                        OutputPrefixUtil.getLegacyOutputPrefix(num).toByteArray();
                    }
                } else {
                    OutputPrefixUtil.getTinkOutputPrefix(num).toByteArray();
                }
                // The returned primitive is a LegacyFullMac built from the key itself.
                fullMac = (LegacyFullMac) LegacyFullMac.create((LegacyProtoKey) key);
                return fullMac;
            case 24:
                // Kind 24 does the same registry lookup for PublicKeySign and returns a
                // LegacyFullSign built from the key.
                ProtoKeySerialization protoKeySerialization2 = ((LegacyProtoKey) key).getSerialization(com.google.crypto.tink.InsecureSecretKeyAccess.get());
                java.util.Objects.requireNonNull(protoKeySerialization2);
                PublicKeySign publicKeySign = KeyManagerRegistry.globalInstance().getKeyManager(protoKeySerialization2.getTypeUrl(), PublicKeySign.class).getPrimitive(protoKeySerialization2.getValue());
                TinkOutputPrefix.of(protoKeySerialization2);
                protoKeySerialization2.getOutputPrefixType().equals(OutputPrefixType.LEGACY);
                return LegacyFullSign.create((LegacyProtoKey) key);
            default:
                // Every kind not listed above looks up PublicKeyVerify the same way and returns a
                // LegacyFullVerify built from the key.
                ProtoKeySerialization protoKeySerialization3 = ((LegacyProtoKey) key).getSerialization(com.google.crypto.tink.InsecureSecretKeyAccess.get());
                java.util.Objects.requireNonNull(protoKeySerialization3);
                PublicKeyVerify publicKeyVerify = KeyManagerRegistry.globalInstance().getKeyManager(protoKeySerialization3.getTypeUrl(), PublicKeyVerify.class).getPrimitive(protoKeySerialization3.getValue());
                byte[] bArr = TinkOutputPrefix.of(protoKeySerialization3);
                byte[] bArr2 = protoKeySerialization3.getOutputPrefixType().equals(OutputPrefixType.LEGACY) ? new byte[]{0} : new byte[0];
                return LegacyFullVerify.create((LegacyProtoKey) key);
        }
    }

    /**
     * The message is str followed by obj. A checked GeneralSecurityException escapes from a method
     * that declares none, so callers must not rely on the compiler to flag it.
     */
    public static void throwSecurityError(Object obj, String str) {
        try {
            throw new GeneralSecurityException(new StringBuilder(str).append(obj).toString());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The message is str, obj, " at path ", then obj2; for example, ("Expected ", "x", "$.a")
     * gives "Expected x at path $.a".
     */
    public static void throwAtPath(String str, Object obj, Object obj2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append((Object) " at path ");
        sb.append(obj2);
        throw new SnippetException(sb.toString(), (byte) 4);
    }

    /**
     * All four objects are appended after str with no separators; for example, ("a", 1, 2, 3, 4)
     * gives "a1234".
     */
    public static void throwIllegalStateJoined(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append(obj4);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The provider is ignored, so nothing runs when the deferred dependency becomes available.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
    }

    /**
     * Cancellation is reported by throwing an unchecked CancellationException from the listener.
     */
    @Override // com.google.android.gms.tasks.OnTokenCanceledListener
    public void onCanceled() {
        throw new CancellationException();
    }

    /**
     * Example: i = 2 and obj "row" give "Source subfield 2 is present but null: row".
     */
    public static void throwNullSubfield(int i, Object obj) {
        String str = "Source subfield " + i + " is present but null: " + obj;
        throw new IllegalStateException(str);
    }

    /**
     * Like the two helpers below, it takes obj before str but builds the message as str followed
     * by obj.
     */
    public static void throwStateError(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString().toString());
    }

    public static void throwIllegalState(Object obj, String str) {
        String message = new StringBuilder(str).append(obj).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwInvalidState(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * obj is appended to the caller's own builder, so that builder stays modified after the
     * exception propagates.
     */
    public static void throwStateFromBuilder(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The checked InvalidProtocolBufferException escapes undeclared. A null obj instead raises
     * NullPointerException from toString, which the same catch rethrows.
     */
    public static void throwMessageException(Object obj) {
        try {
            throw new InvalidProtocolBufferException(obj.toString());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The float is appended right after str with no separator; for example, ("size ", 1.5f, " too
     * big") gives "size 1.5 too big".
     */
    public static void throwFloatArgument(String str, float f, Object obj) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(f);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The index is appended to the caller's builder, which is left modified after the throw.
     */
    public static void throwIndexOutOfBounds(int i, StringBuilder sb) {
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    /**
     * Both objects follow str with no separator; for example, ("Key ", "a", "b") gives "Key ab".
     */
    public static void throwIllegalStatePair(String str, Object obj, Object obj2) {
        String message = new StringBuilder(str).append(obj).append(obj2).toString();
        throw new IllegalStateException(message.toString());
    }

    /**
     * Only the closing quote is added, so str must supply the opening one; for example, ("abc",
     * "Bad name \"") gives Bad name "abc".
     */
    public static void throwQuotedArgument(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append('\"');
        throw new IllegalArgumentException(sb.toString());
    }

    /** Example: a scope and "Scope cannot be cancelled because it does not have a job: " (kotlinx cancel(scope)). */
    public static void throwIllegalStateMessage(Object obj, String str) {
        // Joins str before obj, the reverse of the parameter order, and leaves the throw itself to
        // Checks.throwIllegalState.
        Checks.throwIllegalState(str + obj);
    }

    /**
     * TinkBugException is unchecked, so the cause is wrapped without any declaration on the
     * caller's side.
     */
    public static void throwTinkBug(Throwable th) {
        throw new TinkBugException(th);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type exists only so callers can write "throw sneakyThrow(th)",
        // which never completes normally.
        throw (T) thrown;
    }
}
