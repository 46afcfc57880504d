/*
 * One class implements many callback interfaces from Tink, Firebase components and Play services
 * tasks, and the int Variant fixed at construction picks the branch each call runs. The Tink roles
 * turn HmacParameters into a KeyTemplate serialization and back, serialize and parse HMAC and
 * Ed25519 private keys as proto key data, and build HMAC primitives. The Firebase roles supply
 * executors and registrar-built components, return SDK, form-factor or installer strings, send
 * task failures to Crashlytics and return completed empty tasks. The methods read no state other
 * than Variant, and a Variant a method does not name goes to that method's default branch.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.EnumTypeProtoConverter;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.proto.Ed25519PublicKey;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKeyFormat;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.google.crypto.tink.subtle.PrfMac;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.spec.SecretKeySpec;

public final class MultiRoleAdapter implements KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction,
        ComponentFactory, LibraryVersionComponent.VersionExtractor, OnFailureListener, SuccessContinuation,
        PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction,
        ParametersParser.ParametersParsingFunction {
    // Selects which of the implemented roles a method call performs.
    public final int Variant;

    public MultiRoleAdapter(int i) {
        this.Variant = i;
    }

    /**
     * Always throws; the message is s followed by the decimal form of i, so ("size: ", 5) gives
     * "size: 5".
     */
    public static void throwIllegalArgumentInt(int i, String s) {
        String s1 = new StringBuilder(s).append(i).toString();
        throw new IllegalArgumentException(s1);
    }

    public static void throwIoWithValue(Object o, String s) {
        // The catch receives the IOException thrown just above and rethrows it through
        // sneakyThrow, so callers get that IOException itself although no throws clause is
        // declared; throwIo works the same way.
        try {
            throw new IOException(new StringBuilder(s).append(o).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgument(Object o, String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).toString());
    }

    public static void throwIo(String s) {
        try {
            throw new IOException(s);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * e becomes the cause, so its stack trace stays reachable through getCause().
     */
    public static void throwRuntime(Throwable e) {
        throw new RuntimeException(e);
    }

    public static void throwIllegalState(Object o, String s) {
        String s1 = new StringBuilder(s).append(o).toString();
        throw new IllegalStateException(s1);
    }

    /**
     * Both branches ignore the value and return a task that is already complete with a null
     * result; Variant 16 expects a ConfigContainer and any other Variant a FetchResponse, and a
     * value of another type fails the cast with ClassCastException.
     */
    @Override
    public Task then(Object obj) {
        switch (this.Variant) {
            case 16:
                ConfigContainer configContainer = (ConfigContainer) obj;
                return Tasks.forResult(null);
            default:
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
        }
    }

    /**
     * Builds a KeyTemplate under the HMAC key type URL: an HmacParams message is filled from one
     * int field and the converted hash enum, that message and a second int go into an
     * HmacKeyFormat, and the finished format is stored as the template value, with the output
     * prefix type set last.
     */
    @Override
    public ProtoParametersSerialization serializeParameters(Parameters parameters) {
        HmacParameters parameters1 = (HmacParameters) parameters;
        EnumTypeProtoConverter converter = HmacProtoSerialization.欞;
        KeyTemplate.Builder builder = KeyTemplate.鷭();
        builder.穰("type.googleapis.com/google.crypto.tink.HmacKey");
        GeneratedMessageLite.Builder builder1 = HmacKeyFormat.驒();
        GeneratedMessageLite.Builder builder2 = HmacParams.韇();
        int i = parameters1.孌;
        // Each setter on a builder here is preceded by a call to its న() method, and the same
        // order appears in the key serializer below.
        builder2.న();
        HmacParams.襶((HmacParams) builder2.虪, i);
        HashType type = (HashType) HmacProtoSerialization.孌.鐼(parameters1.驤);
        builder2.న();
        HmacParams.纈((HmacParams) builder2.虪, type);
        HmacParams params = (HmacParams) builder2.鐼();
        builder1.న();
        HmacKeyFormat.纈((HmacKeyFormat) builder1.虪, params);
        int i1 = parameters1.欞;
        builder1.న();
        HmacKeyFormat.襶((HmacKeyFormat) builder1.虪, i1);
        // The value stored here is what parseParameters parses back as an HmacKeyFormat, so the
        // two methods have to keep the same message layout.
        builder.ゲ(((HmacKeyFormat) builder1.鐼()).న());
        builder.靋((OutputPrefixType) HmacProtoSerialization.欞.鐼(parameters1.鐼));
        return ProtoParametersSerialization.欞((KeyTemplate) builder.鐼());
    }

    @Override
    public Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        EnumTypeProtoConverter converter = HmacProtoSerialization.欞;
        KeyTemplate template = serialization.孌;
        if (template.韇().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            HmacKeyFormat format;
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                format = HmacKeyFormat.鷭(template.驒(), ExtensionRegistryLite.欞());
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
            }
            // Only version 0 passes; a format with version 1 fails with a message ending in 1.
            if (format.韇() != 0) {
                throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.韇());
            }
            HmacParameters.Builder builder = HmacParameters.孌();
            builder.欞 = format.鼘();
            builder.孌 = format.欘().欘();
            builder.鐼 = (HmacParameters.HashType) HmacProtoSerialization.孌.孌(format.欘().鼘());
            builder.驤 = (HmacParameters.Variant) HmacProtoSerialization.欞.孌(template.欘());
            return builder.欞();
        }
        // A different type URL is reported with the received URL appended; null is returned only
        // if failWithValue returns.
        Failures.failWithValue(template.韇(), "Wrong type URL in call to HmacProtoSerialization.parseParameters: ");
        return null;
    }

    /**
     * Variant 10 gives targetSdkVersion and 11 gives minSdkVersion, both as decimal text, or an
     * empty string when there is no ApplicationInfo (or, for 11, below API 24). 12 gives a device form factor. Any other
     * value gives the installer package, converted by FirebaseCommonRegistrar.欞, or an empty
     * string when none is recorded.
     */
    @Override
    public String extract(Context context) {
        int i = this.Variant;
        String s = "";
        switch (i) {
            case 10:
                {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : s;
                }
            case 11:
                {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    // ApplicationInfo.minSdkVersion exists only from API 24 on, so older devices
                    // get the empty string without reading it.
                    return applicationInfo != null && Build.VERSION.SDK_INT >= 24
                            ? String.valueOf(applicationInfo.minSdkVersion) : s;
                }
            case 12:
                // The checks run in order and the first match wins, so a device reporting both the
                // television and the watch feature gives "tv"; when none matches s stays empty.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    s = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    s = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    s = "auto";
                } else if (Build.VERSION.SDK_INT >= 26
                        && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    s = "embedded";
                }
                return s;
            default:
                {
                    String installerPackageName = context.getPackageManager()
                            .getInstallerPackageName(context.getPackageName());
                    return installerPackageName != null ? FirebaseCommonRegistrar.欞(installerPackageName) : s;
                }
        }
    }

    /**
     * Serializes a key to a ProtoKeySerialization: Variant 0 takes an Ed25519PrivateKey and every
     * other Variant an HmacKey, and a key of the other type fails the cast with
     * ClassCastException.
     */
    @Override
    public ProtoKeySerialization 穰(Key key) {
        int i = this.Variant;
        // Both branches read the secret bytes with this access value and copy the whole array into
        // the proto message.
        SecretKeyAccess access = SecretKeyAccess.欞;
        switch (i) {
            case 0:
                {
                    Ed25519PrivateKey key1 = (Ed25519PrivateKey) key;
                    ParametersSerializer serializer = Ed25519ProtoSerialization.欞;
                    GeneratedMessageLite.Builder builder = com.google.crypto.tink.proto.Ed25519PrivateKey.韇();
                    // The public half is converted first and stored inside the private key proto;
                    // the parser reads it back from there to rebuild the public key.
                    Ed25519PublicKey key2 = Ed25519ProtoSerialization.欞(key1.欞);
                    builder.న();
                    com.google.crypto.tink.proto.Ed25519PrivateKey.襶((com.google.crypto.tink.proto.Ed25519PrivateKey) builder.虪,
                            key2);
                    byte[] bs = key1.孌.鐼(access);
                    ByteString string = ByteString.襺(0, bs, bs.length);
                    builder.న();
                    com.google.crypto.tink.proto.Ed25519PrivateKey.纈((com.google.crypto.tink.proto.Ed25519PrivateKey) builder.虪,
                            string);
                    ByteString string1 = ((com.google.crypto.tink.proto.Ed25519PrivateKey) builder.鐼()).న();
                    OutputPrefixType type = (OutputPrefixType) Ed25519ProtoSerialization.靋.鐼(key1.欞.欞.欞);
                    Integer integer = key1.欞();
                    // The Ed25519 branch tags its output ASYMMETRIC_PRIVATE, while the HMAC branch
                    // uses SYMMETRIC.
                    return ProtoKeySerialization.欞("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey",
                            string1, KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE, type, integer);
                }
            default:
                {
                    // This branch builds its HmacParams exactly as serializeParameters does and
                    // then adds the key bytes, so a change to the params layout has to be made
                    // here, in serializeParameters and in both parsers.
                    HmacKey key1 = (HmacKey) key;
                    EnumTypeProtoConverter converter = HmacProtoSerialization.欞;
                    GeneratedMessageLite.Builder builder = com.google.crypto.tink.proto.HmacKey.驒();
                    HmacParameters parameters = key1.欞;
                    GeneratedMessageLite.Builder builder1 = HmacParams.韇();
                    int i1 = parameters.孌;
                    builder1.న();
                    HmacParams.襶((HmacParams) builder1.虪, i1);
                    HashType type = (HashType) HmacProtoSerialization.孌.鐼(parameters.驤);
                    builder1.న();
                    HmacParams.纈((HmacParams) builder1.虪, type);
                    HmacParams params = (HmacParams) builder1.鐼();
                    builder.న();
                    com.google.crypto.tink.proto.HmacKey.纈((com.google.crypto.tink.proto.HmacKey) builder.虪, params);
                    byte[] bs = key1.孌.鐼(access);
                    ByteString string = ByteString.襺(0, bs, bs.length);
                    builder.న();
                    com.google.crypto.tink.proto.HmacKey.襶((com.google.crypto.tink.proto.HmacKey) builder.虪, string);
                    ByteString string1 = ((com.google.crypto.tink.proto.HmacKey) builder.鐼()).న();
                    OutputPrefixType type1 = (OutputPrefixType) HmacProtoSerialization.欞.鐼(key1.欞.鐼);
                    Integer integer = key1.驤;
                    return ProtoKeySerialization.欞("type.googleapis.com/google.crypto.tink.HmacKey", string1,
                            KeyData.KeyMaterialType.SYMMETRIC, type1, integer);
                }
        }
    }

    /**
     * Both branches cast the key to HmacKey, so any other key type throws ClassCastException;
     * Variant 23 gives a ChunkedHmacImpl and every other Variant a PrfMac.
     */
    @Override
    public Object constructPrimitive(Key key) {
        switch (this.Variant) {
            case 23:
                {
                    HmacKey key1 = (HmacKey) key;
                    ChunkedHmacImpl impl = new ChunkedHmacImpl();
                    // When this check is false Failures.fail is called with the FIPS message, and
                    // the result becomes null if that call returns.
                    if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.欞()) {
                        Failures.fail("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                        impl = null;
                    }
                    return impl;
                }
            default:
                {
                    HmacKey key1 = (HmacKey) key;
                    PrfMac mac = new PrfMac();
                    String s = "HMAC" + key1.欞.驤;
                    byte[] bs = key1.孌.鐼(SecretKeyAccess.欞);
                    SecretKeySpec spec = new SecretKeySpec(bs, "HMAC");
                    new PrfHmacJce(s, spec);
                    HmacParameters parameters = key1.欞;
                    parameters.getClass();
                    key1.鐼.孌();
                    if (parameters.鐼.equals(HmacParameters.Variant.驤)) {
                        Arrays.copyOf(PrfMac.欞, 1);
                    }
                    return mac;
                }
        }
    }

    /**
     * Ignores Variant: every failure is passed unchanged to FirebaseCrashlytics.欞.
     */
    @Override
    public void onFailure(Exception e) {
        FirebaseCrashlytics.欞(e);
    }

    /**
     * Parses a ProtoKeySerialization back into a key: Variant 1 rebuilds an Ed25519PrivateKey and
     * every other Variant an HmacKey; a Serialization of another class fails the cast.
     */
    @Override
    public Key 驤(Serialization serialization) {
        // The outer catch rethrows everything through sneakyThrow, so the GeneralSecurityException
        // from the version checks leaves this method although its signature declares no checked
        // exception.
        try {
            int i = this.Variant;
            SecretKeyAccess access = SecretKeyAccess.欞;
            Key key = null;
            ProtoKeySerialization serialization1 = (ProtoKeySerialization) serialization;
            switch (i) {
                case 1:
                    {
                        ParametersSerializer serializer = Ed25519ProtoSerialization.欞;
                        // The type URL has to match exactly; otherwise failWithValue gets the
                        // received URL and, if it returns, key stays null and null is returned.
                        if (serialization1.欞.equals("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey")) {
                            try {
                                if (false) {
                                    throw (InvalidProtocolBufferException) null;
                                }
                                com.google.crypto.tink.proto.Ed25519PrivateKey key1 = com.google.crypto.tink.proto.Ed25519PrivateKey.驒(serialization1.鐼,
                                        ExtensionRegistryLite.欞());
                                // The private key proto and the public key proto inside it both
                                // have to be version 0.
                                if (key1.欘() != 0) {
                                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                                }
                                Ed25519PublicKey key2 = key1.鼘();
                                if (key2.鼘() != 0) {
                                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                                }
                                key = Ed25519PrivateKey.鷖(com.google.crypto.tink.signature.Ed25519PublicKey.驤((Ed25519Parameters.Variant) Ed25519ProtoSerialization.靋.孌(serialization1.鷖),
                                        Bytes.欞(key2.麷().虪()), serialization1.న),
                                        SecretBytes.欞(key1.麷().虪(), access));
                            } catch (InvalidProtocolBufferException e) {
                                // Only protobuf parse errors end up here; the
                                // GeneralSecurityException from the version checks is not caught
                                // and goes to the outer catch.
                                Failures.fail("Parsing Ed25519PrivateKey failed");
                            }
                        } else {
                            Failures.failWithValue(serialization1.欞,
                                    "Wrong type URL in call to Ed25519ProtoSerialization.parsePrivateKey: ");
                        }
                        return key;
                    }
                default:
                    {
                        EnumTypeProtoConverter converter = HmacProtoSerialization.欞;
                        if (serialization1.欞.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                            try {
                                if (false) {
                                    throw (InvalidProtocolBufferException) null;
                                }
                                com.google.crypto.tink.proto.HmacKey key1 = com.google.crypto.tink.proto.HmacKey.鷭(serialization1.鐼,
                                        ExtensionRegistryLite.欞());
                                if (key1.韇() != 0) {
                                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                                }
                                HmacParameters.Builder builder = HmacParameters.孌();
                                // The size comes from the byte count of the same ByteString that
                                // becomes the secret below, so the two always agree: 32 key bytes
                                // give 32.
                                builder.欞 = key1.鼘().size();
                                builder.孌 = key1.欘().欘();
                                builder.鐼 = (HmacParameters.HashType) HmacProtoSerialization.孌.孌(key1.欘().鼘());
                                builder.驤 = (HmacParameters.Variant) HmacProtoSerialization.欞.孌(serialization1.鷖);
                                HmacParameters parameters = builder.欞();
                                HmacKey.Builder builder1 = new HmacKey.Builder();
                                builder1.孌 = null;
                                builder1.鐼 = null;
                                builder1.欞 = parameters;
                                builder1.孌 = SecretBytes.欞(key1.鼘().虪(), access);
                                builder1.鐼 = serialization1.న;
                                key = builder1.欞();
                            } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                                Failures.fail("Parsing HmacKey failed");
                            }
                        } else {
                            // A wrong URL goes through Faults.raise with a fixed message, while
                            // the Ed25519 branch appends the received URL.
                            Faults.raise("Wrong type URL in call to HmacProtoSerialization.parseKey");
                        }
                        return key;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Variants 5, 6 and 7 each read a separate Lazy field of ExecutorsRegistrar, 8 returns the
     * shared UiExecutor, 15 and 18 pass the container to registrar helpers, and every other
     * Variant goes to FirebaseSessionsRegistrar.欞.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (this.Variant) {
            case 5:
                return (ScheduledExecutorService) ExecutorsRegistrar.欞.get();
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.鐼.get();
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.孌.get();
            case 8:
                {
                    Lazy lazy = ExecutorsRegistrar.欞;
                    return UiExecutor.INSTANCE;
                }
            case 15:
                return FirebaseInstallationsRegistrar.欞(container);
            case 18:
                return FirebaseSessionsRegistrar.孌(container);
            default:
                return FirebaseSessionsRegistrar.欞(container);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
