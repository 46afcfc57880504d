/*
 * Groups several callback roles in one class whose methods branch on the kind byte: static helpers
 * that build and throw exceptions, Android device facts for platform info, Firebase component
 * creation and exception recording, and Tink HMAC support. For HMAC, serializeParameters and
 * parseParameters convert HmacKeyParams to and from key-data protos, getPrimitive and parseKey do
 * the same for whole keys, and provide turns a parsed key into a primitive or a factory. Checked
 * exceptions leave undeclared methods through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public final class ErrorLogger implements Registrar, FailureCallback, BundleListener, TaskContinuation, ValueProvider2, ExceptionHandler, Factory, PrimitiveProvider, Converter
{
    /**
     * Branch selector: 5 in then, 0 and 1 in getPlatformInfo, 13 and 14 in provide, 4 and 8 in
     * createComponent; any other value takes each method's default branch.
     */
    public final byte kind;

    public ErrorLogger(final byte kind) {
        this.kind = kind;
    }

    /**
     * Builds the message as s followed by o and throws a checked GeneralSecurityException; the
     * local catch passes it straight to sneakyThrow, so the same exception reaches the caller
     * although nothing is declared.
     */
    public static void throwSecurityException(final Object o, final String s) {
        try {
            throw new GeneralSecurityException(new StringBuilder(s).append(o).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void wrapAndThrow(final Throwable t) {
        throw new RuntimeException(t);
    }

    public static void throwSnippetException(final Throwable t) {
        throw new SnippetException(t, (byte)10);
    }

    /**
     * Concatenates s and the four objects in order, e.g. s "a" with 1, 2, 3, 4 gives "a1234", and
     * throws it as a checked IOException through sneakyThrow.
     */
    public static void throwIoException(final String s, final Object o, final Object o2, final Object o3, final Object o4) {
        try {
            throw new IOException(new StringBuilder(s).append(o).append(o2).append(o3).append(o4).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalState(final Object o, final String s) {
        throw new IllegalStateException(new StringBuilder(s).append(o).toString());
    }

    /**
     * Appends i to the caller's partial message, so the caller's StringBuilder is changed before
     * the exception is thrown.
     */
    public static void throwIndexOutOfBounds(final int i, final StringBuilder sb) {
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwIllegalArgument(final Object o, final String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).toString());
    }

    /**
     * Only a closing quote is appended; any opening quote must already end s.
     */
    public static void throwIllegalArgumentQuoted(final Object o, final String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).append('\"').toString());
    }

    /**
     * Message order is s, i, o, j; e.g. s "range ", i 2, o " > ", j 1 gives "range 2 > 1".
     */
    public static void throwIllegalArgumentIndices(final int i, final int j, final Object o, final String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(i).append(o).append(j).toString());
    }

    public static void throwUnsupported(final String s) {
        throw new UnsupportedOperationException(s);
    }

    public static void throwIo(final String s) {
        try {
            throw new IOException(s);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwAtPath(final String s, final Object o, final Object o2) {
        throw new SnippetException(new StringBuilder(s).append(o).append(" at path ").append(o2).toString(), (byte)4);
    }

    /**
     * Both branches only cast the argument, which throws ClassCastException for the wrong type,
     * and return CompletableHelper.complete(null); kind 5 expects a SettingsResponse, every other
     * kind a SourceCompletable.
     */
    @Override
    public final PendingTask then(final Object o) {
        switch (this.kind) {
            case 5: {
                final SettingsResponse response = (SettingsResponse)o;
                return CompletableHelper.complete(null);
            }
            default: {
                final SourceCompletable completable = (SourceCompletable)o;
                return CompletableHelper.complete(null);
            }
        }
    }

    /**
     * Every branch returns an empty string rather than null when the fact is unavailable.
     */
    @Override
    public final String getPlatformInfo(final Context context) {
        final int kind = this.kind;
        final String s = "";
        switch (kind) {
            case 0: {
                final ApplicationInfo applicationInfo = context.getApplicationInfo();
                String s3 = s;
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a
                // missing ApplicationInfo yield the empty string.
                if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                    s3 = String.valueOf(applicationInfo.minSdkVersion);
                }
                return s3;
            }
            case 1: {
                // The first matching feature wins, checked as television, watch, automotive, then
                // embedded on API 26 and later; a device reporting both television and watch
                // yields "tv".
                String s2 = "tv";
                if (!context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                        s2 = "watch";
                    }
                    else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        s2 = "auto";
                    }
                    else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                        s2 = "embedded";
                    }
                    else {
                        s2 = s;
                    }
                }
                return s2;
            }
            default: {
                // getInstallerPackageName returns null when no installer is recorded; only a
                // non-null name is passed to FirebaseCommonRegistrar.鷫.
                final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                String installer = s;
                if (installerPackageName != null) {
                    installer = FirebaseCommonRegistrar.鷫(installerPackageName);
                }
                return installer;
            }
        }
    }

    /**
     * Reverses serializeParameters: the key data's value is parsed as HMAC parameters whose key
     * size, tag size and hash number, plus the key data's output-prefix value, fill the four
     * builder slots in that order.
     */
    @Override
    public final KeyParameters parseParameters(final TaggedHolder2 taggedHolder) throws GeneralSecurityException {
        final KeyDataProto keyDataProto = (KeyDataProto)taggedHolder.second;
        if (keyDataProto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            final HmacParamsProto hmacParams;
            try {
                if (false) {
                    throw (InvalidProtoException) null;
                }
                hmacParams = HmacParamsProto.parseFrom(keyDataProto.getValue(), Registries.getEmpty());
            }
            catch (InvalidProtoException ex) {
                // A malformed value surfaces as GeneralSecurityException with the parse error as
                // cause, so callers see one exception type.
                throw new GeneralSecurityException("Parsing HmacParameters failed: ", ex);
            }
            if (hmacParams.getVersion() != 0) {
                throw new GeneralSecurityException(new StringBuilder("Parsing HmacParameters failed: unknown Version ").append(hmacParams.getVersion()).toString());
            }
            final HmacParamsBuilder b = HmacKeyParams.newBuilder();
            b.first = hmacParams.getKeySize();
            b.second = hmacParams.getHashParams().getTagSize();
            b.third = (HmacHash)KeyTemplates2.hashTemplates.forNumber(hmacParams.getHashParams().getHashValue());
            b.fourth = (HmacVariant)KeyTemplates2.variantTemplates.forNumber(keyDataProto.getOutputPrefixValue());
            return b.buildAeadParams();
        }
        ThrowHelper.throwWithValue(keyDataProto.getTypeUrl(), "Wrong type URL in call to HmacProtoSerialization.parseParameters: ");
        return null;
    }

    /**
     * Writes nested messages inside out: the hash message (tag size, hash) is built first, then
     * set into the HMAC parameters with the key size, whose bytes become the key data value; the
     * variant becomes the output prefix type.
     */
    @Override
    public final TaggedHolder2 serializeParameters(final KeyParameters parameters) throws GeneralSecurityException {
        final HmacKeyParams hmacKey = (HmacKeyParams)parameters;
        final KeyDataProtoBuilder newBuilder = KeyDataProto.newBuilder();
        newBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
        final ProtoBuilder newBuilder2 = HmacParamsProto.newBuilder();
        final ProtoBuilder newBuilder3 = HashParamsProto.newBuilder();
        final int tagSize = hmacKey.tagSize;
        newBuilder3.ensureMutable();
        ((HashParamsProto)newBuilder3.message).setTagSize(tagSize);
        final HashKind hash = (HashKind)KeyTemplates2.hashTemplates.getProto(hmacKey.hashType);
        newBuilder3.ensureMutable();
        ((HashParamsProto)newBuilder3.message).setHash(hash);
        final HashParamsProto hashParams = (HashParamsProto)newBuilder3.build();
        newBuilder2.ensureMutable();
        ((HmacParamsProto)newBuilder2.message).setHashParams(hashParams);
        final int keySize = hmacKey.keySize;
        newBuilder2.ensureMutable();
        ((HmacParamsProto)newBuilder2.message).setKeySize(keySize);
        newBuilder.setValue(((HmacParamsProto)newBuilder2.build()).toByteString());
        newBuilder.setOutputPrefixType((PrefixKind)KeyTemplates2.variantTemplates.getProto(hmacKey.variant));
        return TaggedHolder2.fromRequest((KeyDataProto)newBuilder.build());
    }

    @Override
    public final Object provide(final Input input) {
        switch (this.kind) {
            case 13: {
                final HmacKeyRequest key = (HmacKeyRequest)input;
                final HmacPrimitiveFactory hmacPrimitiveFactory = new HmacPrimitiveFactory(key);
                // Kind 13 returns the factory only when MathUtils.isSupported(2) is true;
                // otherwise it calls ExceptionThrower.throwSecurity with the FIPS message.
                if (MathUtils.isSupported(2)) {
                    return hmacPrimitiveFactory;
                }
                ExceptionThrower.throwSecurity("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                return null;
            }
            case 14: {
                final HmacKeyRequest key2 = (HmacKeyRequest)input;
                // Assembles the primitive from "HMAC" plus the hash type's string form (a hash
                // printing as SHA256 gives "HMACSHA256"), a SecretKeySpec over the raw key bytes,
                // the tag size and the output prefix from keyHolder.
                final HmacPrimitive hmacPrimitive = new HmacPrimitive();
                final String value = new StringBuilder("HMAC").append(key2.key.hashType).toString();
                final byte[] byteArray = ((RsaSsaPssKeyType)key2.keyData.value).toByteArray();
                final SecretKeySpec javaxKey = new SecretKeySpec(byteArray, "HMAC");
                hmacPrimitive.wrappedPrf = new InstallReferrerSource(value, javaxKey);
                final HmacKeyParams key3 = key2.key;
                hmacPrimitive.tagSize = key3.tagSize;
                hmacPrimitive.outputPrefix = key2.keyHolder.build();
                // Only the DEFAULT variant gets a one-byte suffix copied from the start of
                // HmacPrimitive.output_prefix; every other variant gets an empty array.
                if (key3.variant.equals(HmacVariant.DEFAULT)) {
                    hmacPrimitive.plaintextLegacySuffix = Arrays.copyOf(HmacPrimitive.output_prefix, 1);
                } else {
                    hmacPrimitive.plaintextLegacySuffix = new byte[0];
                }
                return hmacPrimitive;
            }
            default: {
                // Any other kind passes the handle's parameters value to Checks.check and then
                // throw null raises a NullPointerException.
                Checks.check(((KeyHandle)input).parameters.value);
                throw null;
            }
        }
    }

    /**
     * Mirrors getPrimitive: the key size comes from the length of the key bytes, and the id
     * requirement and output prefix type come from the serialization wrapper.
     */
    @Override
    public final Input parseKey(final KeySerialization keySerialization) {
        // The outer catch rethrows anything unchanged through sneakyThrow, which lets the checked
        // GeneralSecurityException for a nonzero version escape this undeclared method.
        try {
            final HmacKeySerialization hmacKeySerialization = (HmacKeySerialization)keySerialization;
            if (hmacKeySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                try {
                    if (false) {
                        throw (InvalidProtoException) null;
                    }
                    final HmacKeyProto keyProto = HmacKeyProto.parseFrom(hmacKeySerialization.value, Registries.getEmpty());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    final HmacParamsBuilder b = HmacKeyParams.newBuilder();
                    b.first = keyProto.getKeyValue().size();
                    b.second = keyProto.getParams().getTagSize();
                    b.third = (HmacHash)KeyTemplates2.hashTemplates.forNumber(keyProto.getParams().getHashValue());
                    b.fourth = (HmacVariant)KeyTemplates2.variantTemplates.forNumber(hmacKeySerialization.outputPrefixType);
                    final HmacKeyParams hmacKey = b.buildAeadParams();
                    final KeyBuilder b2 = new KeyBuilder((byte)6, false);
                    b2.primary = null;
                    b2.idRequirement = null;
                    b2.key = hmacKey;
                    final byte[] byteArray = keyProto.getKeyValue().toByteArray();
                    b2.primary = new PrefixCache(RsaSsaPssKeyType.copyFrom(byteArray), (byte)24);
                    b2.idRequirement = hmacKeySerialization.idRequirement;
                    return b2.build();
                }
                catch (InvalidProtoException | IllegalArgumentException ex) {
                    // Malformed bytes, and IllegalArgumentException from building the parameters,
                    // become a security failure with one fixed message.
                    ExceptionThrower.throwSecurity("Parsing HmacKey failed");
                    return null;
                }
            }
            ArgChecks.fail("Wrong type URL in call to HmacProtoSerialization.parseKey");
            return null;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Serializes an HMAC key: the hash parameters (tag size, hash) and a copy of the raw key bytes
     * form the key proto, wrapped with the HMAC type URL, SYMMETRIC visibility, the variant's
     * prefix type and the key's id requirement.
     */
    @Override
    public final HmacKeySerialization getPrimitive(final Input input) throws GeneralSecurityException {
        final HmacKeyRequest key = (HmacKeyRequest)input;
        final ProtoBuilder newBuilder = HmacKeyProto.newBuilder();
        final HmacKeyParams key2 = key.key;
        final ProtoBuilder newBuilder2 = HashParamsProto.newBuilder();
        final int tagSize = key2.tagSize;
        newBuilder2.ensureMutable();
        ((HashParamsProto)newBuilder2.message).setTagSize(tagSize);
        final HashKind hash = (HashKind)KeyTemplates2.hashTemplates.getProto(key2.hashType);
        newBuilder2.ensureMutable();
        ((HashParamsProto)newBuilder2.message).setHash(hash);
        final HashParamsProto hashParams = (HashParamsProto)newBuilder2.build();
        newBuilder.ensureMutable();
        ((HmacKeyProto)newBuilder.message).setParams(hashParams);
        // No key size is written; parseKey recovers it from the key bytes' length, e.g. 32 bytes
        // give key size 32.
        final byte[] byteArray = ((RsaSsaPssKeyType)key.keyData.value).toByteArray();
        final ByteString2 copyFrom = ByteStringView.copyFrom(0, byteArray, byteArray.length);
        newBuilder.ensureMutable();
        ((HmacKeyProto)newBuilder.message).setKeyValue(copyFrom);
        return HmacKeySerialization.create("type.googleapis.com/google.crypto.tink.HmacKey", ((HmacKeyProto)newBuilder.build()).toByteString(), KeyVisibility.SYMMETRIC, (PrefixKind)KeyTemplates2.variantTemplates.getProto(key.key.variant), key.idRequirement);
    }

    public final void register(final ViewStateConfig viewStateConfig) {
    }

    @Override
    public final void recordException(final Exception ex) {
        FirebaseCrashlytics.鷫(ex);
    }

    /**
     * Kind 4 hands the request to FirebaseInstallationsRegistrar.鷫, kind 8 to
     * FirebaseSessionsRegistrar.碁, and every other kind to FirebaseSessionsRegistrar.鷫.
     */
    @Override
    public final Object createComponent(final ComponentRequest componentRequest) {
        switch (this.kind) {
            case 4: {
                return FirebaseInstallationsRegistrar.鷫(componentRequest);
            }
            case 8: {
                return FirebaseSessionsRegistrar.碁(componentRequest);
            }
            default: {
                return FirebaseSessionsRegistrar.鷫(componentRequest);
            }
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged; callers write throw
        // sneakyThrow(...) only so the compiler sees the path end.
        throw (T) thrown;
    }
}
