/*
 * Gathers small static helpers that throw a chosen exception or cast a platform object, and
 * implements a TinkKeyCodec for symmetric AEAD keys. parseParameters, serializeParameters and
 * createPrimitive handle only XChaCha20-Poly1305. parseKey and serializeKey use the kind byte to
 * choose between XAES-GCM and XChaCha20-Poly1305 protos. Parsing checks the type URL and proto
 * version before building key objects, and checked exceptions from the crypto calls escape
 * unwrapped through sneakyThrow.
 */
package unnamed;

import javax.crypto.Cipher;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import android.app.ApplicationExitInfo;
import android.app.NotificationChannel;
import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;

import java.util.NoSuchElementException;


public final class ErrorReporter implements TinkKeyCodec {
    /**
     * Chooses the key type in parseKey and serializeKey; the other codec methods ignore it.
     */
    public final byte kind;

    public ErrorReporter(byte b) {
        this.kind = b;
    }

    /** Throws IllegalArgumentException(message) (an R8-outlined argument check, e.g. WindowInsetsCompat's IME query). */
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwArrayIndexOutOfBounds(String d, Object[] a) {
        // The format string is filled with the array before throwing, so the message holds the
        // formatted text rather than the pattern.
        throw new ArrayIndexOutOfBoundsException(String.format(d, a));
    }

    public static void throwIllegalState(Throwable a) {
        // The given throwable becomes the cause; the message is derived from it by
        // IllegalStateException.
        throw new IllegalStateException(a);
    }

    public static void throwIllegalStateMessage(Object a) {
        // Uses the object's toString as the message, so a null argument raises
        // NullPointerException here instead.
        throw new IllegalStateException(a.toString());
    }

    public static void throwLengthTooLarge(int a, int b) {
        // The two ints are concatenated with no separator, so (12, 34) gives the message "Length
        // too large: 1234".
        throw new IllegalArgumentException("Length too large: " + a + b);
    }

    public static NotificationChannel asNotificationChannel(Object a) {
        return (NotificationChannel) a;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static SigningInfo getSigningInfo(PackageInfo a) {
        // Reads the field directly; PackageInfo.signingInfo exists only from Android 9.
        return a.signingInfo;
    }

    public static void throwRuntime(String a, Throwable b) {
        throw new RuntimeException(a, b);
    }

    public static void throwAssertion(String a, Throwable b) {
        throw new AssertionError(a, b);
    }

    /** Kotlin's error(message) (Compose's ManagedValuesStore entered twice): IllegalStateException. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** A type-metadata mismatch (AppFunctions): the message is a + b + c + d. */
    public static void fail(String a, Object b, String c, Object d) {
        throw new IllegalArgumentException(a + b + c + d);
    }

    /** A `when` over a closed set that matched no branch. */
    public static void throwDefaultError() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIndexOutOfBounds(String a) {
        throw new IndexOutOfBoundsException(a);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwSnippetException() {
        // Always throws a SnippetException built with code 6.
        throw new SnippetException((byte) 6);
    }

    public static void throwIllegalArgumentAppending(int b, StringBuilder a) {
        // Appends to the caller's builder before throwing, so the builder stays changed: a builder
        // holding "size: " and b = 5 yields "size: 5".
        a.append(b);
        throw new IllegalArgumentException(a.toString());
    }

    public static ApplicationExitInfo asApplicationExitInfo(Object a) {
        return (ApplicationExitInfo) a;
    }

    public static void throwIllegalArgumentWith(Object a, String b) {
        // The message is b followed by a, as in the wrong-type-URL message below, where the URL
        // comes after the fixed prefix.
        throw new IllegalArgumentException(new StringBuilder(b).append(a).toString());
    }

    @Override
    public KeyParameters parseParameters(TaggedHolder2 a) throws GeneralSecurityException {
        // The parameters arrive as a KeyTemplateProto in the holder's second slot.
        KeyTemplateProto protoParams = (KeyTemplateProto) a.second;
        if (protoParams.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            XChaChaParamsProto xChaChaParams;
            try {
                if (false) {
                    throw (ProtoParseException) null;
                }
                xChaChaParams = XChaChaParamsProto.parseFrom(protoParams.getValue(), ExtensionRegistryHolder.empty());
            } catch (ProtoParseException e) {
                // Protobuf parse errors are rethrown as GeneralSecurityException with the cause
                // kept.
                throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
            }
            // Only version 0 is accepted; any other version goes to Preconditions.fail, and the
            // null return is reached only if that call returns.
            if (xChaChaParams.getVersion() == 0) {
                return new XChaChaParameters(XChaChaProtoConverter.toVariant(protoParams.getOutputPrefixType()));
            }
            Preconditions.fail("Only version 0 parameters are accepted");
            return null;
        } else {
            // A type URL other than XChaCha20-Poly1305 goes to throwIllegalArgumentWith, so the
            // message ends with the offending URL.
            throwIllegalArgumentWith(protoParams.getTypeUrl(), "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ");
            return null;
        }
    }

    @Override
    public TaggedHolder2 serializeParameters(KeyParameters a) {
        XChaChaParameters parameters = (XChaChaParameters) a;
        TemplateBuilder builder = KeyTemplateProto.newBuilder();
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        // The stored parameter proto is always the default instance, so the output prefix type is
        // the only part of the parameters that the serialized form reflects.
        builder.setValue(XChaChaParamsProto.getDefaultInstance().toByteString());
        // The variant maps to an output prefix type, the reverse of toVariant in parseParameters.
        builder.setOutputPrefixType(XChaChaProtoConverter.toOutputPrefix(parameters.variant));
        return TaggedHolder2.create(builder.build());
    }

    @Override
    public Object createPrimitive(KeyBase a) {
        try {
            KeyHolder2 xChaChaKey = (KeyHolder2) a;
            try {
                // Probing for a JCE ChaCha cipher decides the path: if none is available, the key
                // bytes are still extracted and a ChaChaAead is returned without the FIPS or
                // key-length checks below.
                CipherProvider.getChaChaCipher();
            } catch (GeneralSecurityException e) {
                // No JCE cipher available
                byte[] keyBytes = ((ByteArrayWrapper) xChaChaKey.keyBytes.value).toByteArray();
                xChaChaKey.outputPrefix.toByteArray();
                ChaChaAead aead = new ChaChaAead();
                new ChaChaFallback(keyBytes, (byte) 1);
                return aead;
            }
            Cipher cipher = CipherProvider.getChaChaCipher();
            byte[] keyBytes = ((ByteArrayWrapper) xChaChaKey.keyBytes.value).toByteArray();
            xChaChaKey.outputPrefix.toByteArray();
            cipher.getProvider();
            ChaChaAead aead = new ChaChaAead();
            // In the JCE path, FIPS compatibility is checked first, then the key must be exactly
            // 32 bytes, else InvalidKeyException.
            if (MathUtils.isFipsCompatible(1)) {
                if (keyBytes.length != 32) {
                    throw new InvalidKeyException("The key length in bytes must be 32.");
                }
                return aead;
            }
            // FIPS-incompatible setups reach Preconditions.fail; null is returned only if that
            // call returns.
            Preconditions.fail("Can not use ChaCha20Poly1305 in FIPS-mode.");
            return null;
        } catch (Throwable t) {
            // Any failure, checked or not, is rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    @Override
    public KeyBase parseKey(SerializationBase a) {
        try {
            byte b = this.kind;
            AeadKeyEntry key = null;
            ProtoKeyRecord serialization = (ProtoKeyRecord) a;
            // Kind 1 parses XAES-GCM keys; every other kind, including 0, parses
            // XChaCha20-Poly1305 keys.
            switch (b) {
                case 1:
                    if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                        try {
                            if (false) {
                                throw (ProtoParseException) null;
                            }
                            XAesGcmKeyProto proto = XAesGcmKeyProto.parseFrom(serialization.value, ExtensionRegistryHolder.empty());
                            // A key is accepted only at version 0 and with exactly 32 key bytes;
                            // other values throw GeneralSecurityException.
                            if (proto.getVersion() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            if (proto.getKeyValue().size() != 32) {
                                throw new GeneralSecurityException("Only 32 byte key size is accepted");
                            }
                            // Parameters combine the variant derived from the output prefix type
                            // with the salt size stored in the key proto.
                            EcdsaParams params = EcdsaParams.create(XAesGcmProtoConverter.toVariant(serialization.outputPrefixType), proto.getParams().getSaltSize());
                            byte[] keyBytes = proto.getKeyValue().toByteArray();
                            // The key bytes are copied into a fresh ByteArrayWrapper before
                            // wrapping, and the serialization's idRequirement is carried into the
                            // key.
                            key = XAesGcmKeyEntry.create(params, new AuthRetryStep(ByteArrayWrapper.copyOf(keyBytes), (byte) 24), serialization.idRequirement);
                        } catch (ProtoParseException e) {
                            // On a malformed proto, key stays null, and null is returned only if
                            // Preconditions.fail returns.
                            Preconditions.fail("Parsing XAesGcmKey failed");
                        }
                    } else {
                        // A mismatched type URL is passed to ArgChecks.reject; key stays null if
                        // that call returns.
                        ArgChecks.reject("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
                    }
                    return key;
                default:
                    if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                        try {
                            if (false) {
                                throw (ProtoParseException) null;
                            }
                            XChaChaKeyProto proto = XChaChaKeyProto.parseFrom(serialization.value, ExtensionRegistryHolder.empty());
                            if (proto.getVersion() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            ParamsVariant variant = XChaChaProtoConverter.toVariant(serialization.outputPrefixType);
                            byte[] keyBytes = proto.getKeyValue().toByteArray();
                            // Unlike the XAES-GCM branch, no key length is checked here; the
                            // variant alone forms the parameters.
                            key = KeyHolder2.create(variant, new AuthRetryStep(ByteArrayWrapper.copyOf(keyBytes), (byte) 24), serialization.idRequirement);
                        } catch (ProtoParseException e) {
                            Preconditions.fail("Parsing XChaCha20Poly1305Key failed");
                        }
                    } else {
                        ArgChecks.reject("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
                    }
                    return key;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public ProtoKeyRecord serializeKey(KeyBase a) {
        // Every serialized key is marked SYMMETRIC.
        KeyVisibility visibility = KeyVisibility.SYMMETRIC;
        // Kind 0 serializes XAES-GCM keys; every other kind, including 1, serializes
        // XChaCha20-Poly1305 keys.
        switch (this.kind) {
            case 0: {
                XAesGcmKeyEntry aesGcmKey = (XAesGcmKeyEntry) a;
                ProtoMessageBuilder keyBuilder = XAesGcmKeyProto.newBuilder();
                byte[] keyBytes = ((ByteArrayWrapper) aesGcmKey.keyBytes.value).toByteArray();
                com.google.crypto.tink.shaded.protobuf.ByteString keyValue = com.google.crypto.tink.shaded.protobuf.ByteString.copyFrom(keyBytes, 0, keyBytes.length);
                // copyOnWrite runs before each change to the builder's instance, as protobuf-lite
                // builders require, so a message already built from this builder is not changed.
                keyBuilder.copyOnWrite();
                ((XAesGcmKeyProto) keyBuilder.instance).setKeyValue(keyValue);
                ProtoMessageBuilder paramsBuilder = XAesGcmParamsProto.newBuilder();
                EcdsaParams params = aesGcmKey.parameters;
                int saltSize = params.saltSize;
                paramsBuilder.copyOnWrite();
                ((XAesGcmParamsProto) paramsBuilder.instance).setSaltSize(saltSize);
                XAesGcmParamsProto paramsProto = (XAesGcmParamsProto) paramsBuilder.build();
                // A second copyOnWrite is needed because paramsBuilder.build() sits between the
                // two edits of the key builder.
                keyBuilder.copyOnWrite();
                ((XAesGcmKeyProto) keyBuilder.instance).setParams(paramsProto);
                // The proto bytes go out with the XAES-GCM type URL, the output prefix mapped from
                // the variant, and the key's idRequirement.
                return ProtoKeyRecord.create("type.googleapis.com/google.crypto.tink.XAesGcmKey", ((XAesGcmKeyProto) keyBuilder.build()).toByteString(), visibility, XAesGcmProtoConverter.toOutputPrefix(params.variant), aesGcmKey.idRequirement);
            }
            default: {
                KeyHolder2 xChaChaKey = (KeyHolder2) a;
                ProtoMessageBuilder keyBuilder = XChaChaKeyProto.newBuilder();
                byte[] keyBytes = ((ByteArrayWrapper) xChaChaKey.keyBytes.value).toByteArray();
                com.google.crypto.tink.shaded.protobuf.ByteString keyValue = com.google.crypto.tink.shaded.protobuf.ByteString.copyFrom(keyBytes, 0, keyBytes.length);
                keyBuilder.copyOnWrite();
                ((XChaChaKeyProto) keyBuilder.instance).setKeyValue(keyValue);
                // No params are written for XChaCha20-Poly1305; only the key value goes into the
                // proto.
                return ProtoKeyRecord.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", ((XChaChaKeyProto) keyBuilder.build()).toByteString(), visibility, XChaChaProtoConverter.toOutputPrefix(xChaChaKey.parameters.variant), xChaChaKey.idRequirement);
            }
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked ones included, is rethrown as
     * is; it never returns, and the RuntimeException type only lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** A when over a closed set of states found none (Kotlin's NoWhenBranchMatchedException). */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
