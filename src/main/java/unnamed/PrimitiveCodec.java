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
public final class PrimitiveCodec {
    public final int kind;

    public PrimitiveCodec(int i) {
        this.kind = i;
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public ProtoParametersSerialization న(Parameters parameters) throws GeneralSecurityException {
        LegacyKmsEnvelopeAeadParameters legacyKmsEnvelopeAeadParameters = (LegacyKmsEnvelopeAeadParameters) parameters;
        ParametersSerializer serializer = LegacyKmsEnvelopeAeadProtoSerialization.欞;
        KeyTemplate.Builder builder = KeyTemplate.鷭();
        builder.穰("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
        builder.ゲ(LegacyKmsEnvelopeAeadProtoSerialization.孌(legacyKmsEnvelopeAeadParameters).న());
        builder.靋(LegacyKmsEnvelopeAeadProtoSerialization.鐼(legacyKmsEnvelopeAeadParameters.欞));
        return ProtoParametersSerialization.欞((KeyTemplate) builder.鐼());
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters 孌(ProtoParametersSerialization protoParametersSerialization) throws GeneralSecurityException {
        ParametersSerializer serializer = LegacyKmsEnvelopeAeadProtoSerialization.欞;
        KeyTemplate keyTemplate = protoParametersSerialization.孌;
        // Any other type URL is rejected before the value bytes are parsed.
        if (!keyTemplate.韇().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            ErrorHelper.failWith(keyTemplate.韇(), "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
            return null;
        }
        KmsEnvelopeAeadKeyFormat format;
        try {
            // Keeps the checked catch below valid.
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            format = KmsEnvelopeAeadKeyFormat.驒(keyTemplate.驒(), ExtensionRegistryLite.欞());
        } catch (InvalidProtocolBufferException e) {
            // Malformed bytes surface as GeneralSecurityException, so callers handle a single
            // checked type.
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
        }
        return LegacyKmsEnvelopeAeadProtoSerialization.欞(format, keyTemplate.欘());
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public ProtoKeySerialization 穰(Key key) throws GeneralSecurityException {
        // Kind 11 serializes envelope keys. Every other kind expects a LegacyProtoKey and returns
        // the serialization it already holds.
        switch (this.kind) {
            case 11:
                LegacyKmsEnvelopeAeadKey legacyKmsEnvelopeAeadKey = (LegacyKmsEnvelopeAeadKey) key;
                ParametersSerializer serializer = LegacyKmsEnvelopeAeadProtoSerialization.欞;
                GeneratedMessageLite.Builder builder = KmsEnvelopeAeadKey.鼘();
                KmsEnvelopeAeadKeyFormat format = LegacyKmsEnvelopeAeadProtoSerialization.孌(legacyKmsEnvelopeAeadKey.欞);
                builder.న();
                KmsEnvelopeAeadKey.纈((KmsEnvelopeAeadKey) builder.虪, format);
                ByteString value = ((KmsEnvelopeAeadKey) builder.鐼()).న();
                // Marked REMOTE because the value is built only from the key format and holds no
                // secret bytes. The prefix type and id come from the key.
                return ProtoKeySerialization.欞("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", value, KeyData.KeyMaterialType.REMOTE, LegacyKmsEnvelopeAeadProtoSerialization.鐼(legacyKmsEnvelopeAeadKey.欞.欞), legacyKmsEnvelopeAeadKey.鐼);
            default:
                ProtoKeySerialization protoKeySerialization = ((LegacyProtoKey) key).欞;
                LegacyProtoKey.驤(protoKeySerialization);
                return protoKeySerialization;
        }
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key 驤(Serialization serialization) {
        try {
            ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
            ParametersSerializer serializer = LegacyKmsEnvelopeAeadProtoSerialization.欞;
            // A wrong type URL is reported and yields null instead of an exception.
            if (!protoKeySerialization.欞.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                Logger3.reportError("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                return null;
            }
            try {
                // Keeps the checked catch below valid.
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                KmsEnvelopeAeadKey envelopeKey = KmsEnvelopeAeadKey.欘(protoKeySerialization.鐼, ExtensionRegistryLite.欞());
                // Only version 0 is accepted, and any other version raises
                // GeneralSecurityException.
                if (envelopeKey.麷() != 0) {
                    throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + envelopeKey);
                }
                // The output prefix type and id requirement come from the serialization, not from
                // the stored key bytes.
                return LegacyKmsEnvelopeAeadKey.驤(LegacyKmsEnvelopeAeadProtoSerialization.欞(envelopeKey.襶(), protoKeySerialization.鷖), protoKeySerialization.న);
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
            }
        } catch (Throwable th) {
            // This method declares no checked exception, so GeneralSecurityException is rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object 鐼(Key key) {
        switch (this.kind) {
            case 7:
                LegacyKmsAeadKey legacyKmsAeadKey = (LegacyKmsAeadKey) key;
                PrimitiveConstructor primitiveConstructor = KmsAeadKeyManager.欞;
                KmsClients.欞(legacyKmsAeadKey.欞.欞);
                throw null;
            case 8:
                LegacyKmsEnvelopeAeadKey legacyKmsEnvelopeAeadKey = (LegacyKmsEnvelopeAeadKey) key;
                LegacyKeyManagerImpl legacyKeyManagerImpl = KmsEnvelopeAeadKeyManager.欞;
                KmsClients.欞(legacyKmsEnvelopeAeadKey.欞.孌);
                throw null;
            case 13:
                ProtoKeySerialization protoKeySerialization = ((LegacyProtoKey) key).欞;
                LegacyProtoKey.驤(protoKeySerialization);
                Integer num = protoKeySerialization.న;
                Mac mac = (Mac) ((LegacyKeyManagerImpl) KeyManagerRegistry.驤.欞(Mac.class, protoKeySerialization.欞)).孌(protoKeySerialization.鐼);
                // Ordinal 0 and ordinals above 4 fail. Ordinal 3 uses a fixed prefix that ignores
                // num. Ordinal 1 builds its prefix from num one way, and ordinals 2 and 4 another
                // way.
                int ordinal = protoKeySerialization.鷖.ordinal();
                LegacyFullMac fullMac = null;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                ErrorHelper.fail("unknown output prefix type");
                                return fullMac;
                            }
                            OutputPrefixUtil.欞(num).孌();
                        } else {
                            OutputPrefixUtil.欞.孌();
                        }
                    } else {
                        OutputPrefixUtil.欞(num).孌();
                    }
                } else {
                    OutputPrefixUtil.孌(num).孌();
                }
                fullMac = new LegacyFullMac();
                return fullMac;
            case 24:
                ProtoKeySerialization protoKeySerialization2 = ((LegacyProtoKey) key).欞;
                LegacyProtoKey.驤(protoKeySerialization2);
                PublicKeySign publicKeySign = (PublicKeySign) ((LegacyKeyManagerImpl) KeyManagerRegistry.驤.欞(PublicKeySign.class, protoKeySerialization2.欞)).孌(protoKeySerialization2.鐼);
                LegacyFullVerify.孌(protoKeySerialization2);
                protoKeySerialization2.鷖.equals(OutputPrefixType.LEGACY);
                return new LegacyFullSign();
            default:
                ProtoKeySerialization protoKeySerialization3 = ((LegacyProtoKey) key).欞;
                LegacyProtoKey.驤(protoKeySerialization3);
                PublicKeyVerify publicKeyVerify = (PublicKeyVerify) ((LegacyKeyManagerImpl) KeyManagerRegistry.驤.欞(PublicKeyVerify.class, protoKeySerialization3.欞)).孌(protoKeySerialization3.鐼);
                byte[] bArr = LegacyFullVerify.孌(protoKeySerialization3);
                // The LEGACY prefix type gets a one-byte {0} array and all others get an empty
                // array. It is passed alongside the prefix bytes from 孌.
                byte[] bArr2 = protoKeySerialization3.鷖.equals(OutputPrefixType.LEGACY) ? new byte[]{0} : new byte[0];
                return new LegacyFullVerify(publicKeyVerify, bArr, bArr2);
        }
    }

    /**
     * The message is str followed by obj, e.g. "bad key: " and 5 give "bad key: 5". It is thrown
     * unchecked through sneakyThrow, so callers need not declare it.
     */
    public static void throwSecurityError(Object obj, String str) {
        try {
            throw new GeneralSecurityException(new StringBuilder(str).append(obj).toString());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Example: "Unexpected ", "x" and "$.a" give "Unexpected x at path $.a".
     */
    public static void throwAtPath(String str, Object obj, Object obj2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append((Object) " at path ");
        sb.append(obj2);
        throw new PathException(sb.toString(), 0);
    }

    /**
     * The four values are appended with no separators, so the caller's strings must carry any
     * spacing.
     */
    public static void throwIllegalStateJoined(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append(obj4);
        throw new IllegalStateException(sb.toString());
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void 靋(Provider provider) {
    }

    @Override // com.google.android.gms.tasks.OnTokenCanceledListener
    public void 欞() {
        throw new CancellationException();
    }

    /**
     * Example: 2 and "x" give "Source subfield 2 is present but null: x".
     */
    public static void throwNullSubfield(int i, Object obj) {
        String str = "Source subfield " + i + " is present but null: " + obj;
        throw new IllegalStateException(str);
    }

    /**
     * The message is str followed by obj. The same shape is used by the next two helpers.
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
     * The caller's builder is mutated before the throw.
     */
    public static void throwStateFromBuilder(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * A null obj throws NullPointerException from toString before MessageException is built.
     */
    public static void throwMessageException(Object obj) {
        try {
            throw new MessageException(obj.toString());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwFloatArgument(String str, float f, Object obj) {
        StringBuilder sb = new StringBuilder(str);
        // Uses Java's float text form, e.g. 1.5f appends "1.5".
        sb.append(f);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIndexOutOfBounds(int i, StringBuilder sb) {
        // Appends to the caller's builder, so it is left changed after the throw.
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwIllegalStatePair(String str, Object obj, Object obj2) {
        String message = new StringBuilder(str).append(obj).append(obj2).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwQuotedArgument(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        // Only a closing quote is appended, so str must carry any opening one.
        sb.append('\"');
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwTinkBug(Throwable th) {
        throw new TinkBugException(th);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original throwable propagates as is. The return
        // type lets callers write "throw sneakyThrow(th)".
        throw (T) thrown;
    }
}
