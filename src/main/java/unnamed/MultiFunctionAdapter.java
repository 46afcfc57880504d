package unnamed;

import android.adservices.topics.TopicsManager;
import android.view.WindowInsets;

import androidx.arch.core.util.Function;
import androidx.glance.session.TimeSource;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Supplier;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.InsecureNonceXChaCha20Poly1305;
import com.google.crypto.tink.aead.internal.XAesGcm;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.AesCmacPrfParameters;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.XAesGcmKeyFormat;
import com.google.crypto.tink.proto.XAesGcmParams;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;

// Shared callback implementation; the kind selects which behaviour each method provides.
public final class MultiFunctionAdapter implements Supplier, TextInputLayout.LengthCounter, TimeSource, TransportScheduleCallback, ComponentFactory, Function, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction {
    /**
     * Selects the behaviour. Kind 21 builds an X-AES-GCM primitive, 22 and 23 serialize and parse
     * X-AES-GCM parameters, 24 serializes an X-AES-GCM key, and 8 and 9 pick TransportRegistrar
     * factories. Any other kind falls into the XChaCha20Poly1305 branch of the Tink methods and
     * the remaining factory in create.
     */
    public final int kind;

    public MultiFunctionAdapter(int i) {
        this.kind = i;
    }

    /**
     * Unchecked cast: anything other than a TopicsManager throws ClassCastException.
     */
    public static TopicsManager asTopicsManager(Object obj) {
        return (TopicsManager) obj;
    }

    /**
     * The int is cast to char, which keeps only its low 16 bits, so 0x41 prints as "A".
     */
    public static void failWritingAtLongIndex(int ch, long index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) ch + " at index " + index);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWritingAtIndex(int ch, int index) {
        String message = "Failed writing " + (char) ch + " at index " + index;
        throw new ArrayIndexOutOfBoundsException(message);
    }

    /**
     * Each argument goes through StringBuilder.append, so a null appears as the text "null".
     */
    public static void throwIoException(String prefix, Object first, Object second, Object third, Object fourth) throws IOException {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IOException(message);
    }

    /**
     * The checked exception is caught at once and passed through rethrow. It therefore leaves this
     * method undeclared and unwrapped.
     */
    public static void throwSecurityException(String prefix, Object first, Object second) {
        try {
            throw new GeneralSecurityException(new StringBuilder(prefix).append(first).append(second).toString());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static Class topicsManagerClass() {
        return TopicsManager.class;
    }

    public static void failWritingChar(int ch, int index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) ch + " at index " + index);
    }

    /**
     * WindowInsets.CONSUMED exists only from API level 30.
     */
    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    /**
     * Kind 24 writes an X-AES-GCM key. Every other kind casts to XChaCha20Poly1305Key, so a
     * different key type throws ClassCastException.
     */
    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public final ProtoKeySerialization 穰(Key key) {
        int i = this.kind;
        KeyData.KeyMaterialType keyMaterialType = KeyData.KeyMaterialType.SYMMETRIC;
        SecretKeyAccess secretKeyAccess = SecretKeyAccess.欞;
        if (i == 24) {
            XAesGcmKey xAesGcmKey = (XAesGcmKey) key;
            ParametersSerializer parametersSerializer = XAesGcmProtoSerialization.欞;
            GeneratedMessageLite.Builder keyBuilder = com.google.crypto.tink.proto.XAesGcmKey.韇();
            // The raw key bytes are read with SecretKeyAccess, so the resulting serialization
            // holds secret material.
            byte[] keyBytes = xAesGcmKey.孌.鐼(secretKeyAccess);
            ByteString keyValue = ByteString.襺(0, keyBytes, keyBytes.length);
            keyBuilder.న();
            com.google.crypto.tink.proto.XAesGcmKey.襶((com.google.crypto.tink.proto.XAesGcmKey) keyBuilder.虪, keyValue);
            GeneratedMessageLite.Builder paramsBuilder = XAesGcmParams.鼘();
            XAesGcmParameters xAesGcmParameters = xAesGcmKey.欞;
            int saltSize = xAesGcmParameters.孌;
            paramsBuilder.న();
            XAesGcmParams.纈((XAesGcmParams) paramsBuilder.虪, saltSize);
            XAesGcmParams xAesGcmParams = (XAesGcmParams) paramsBuilder.鐼();
            keyBuilder.న();
            com.google.crypto.tink.proto.XAesGcmKey.纈((com.google.crypto.tink.proto.XAesGcmKey) keyBuilder.虪, xAesGcmParams);
            // This type URL must equal the one the parsers below check, or a stored key won't
            // parse back.
            return ProtoKeySerialization.欞("type.googleapis.com/google.crypto.tink.XAesGcmKey", ((com.google.crypto.tink.proto.XAesGcmKey) keyBuilder.鐼()).న(), keyMaterialType, XAesGcmProtoSerialization.欞(xAesGcmParameters.欞), xAesGcmKey.驤);
        }
        XChaCha20Poly1305Key xChaCha20Poly1305Key = (XChaCha20Poly1305Key) key;
        ParametersSerializer parametersSerializer = XChaCha20Poly1305ProtoSerialization.欞;
        GeneratedMessageLite.Builder keyBuilder = com.google.crypto.tink.proto.XChaCha20Poly1305Key.鼘();
        byte[] keyBytes = xChaCha20Poly1305Key.孌.鐼(secretKeyAccess);
        ByteString keyValue = ByteString.襺(0, keyBytes, keyBytes.length);
        keyBuilder.న();
        com.google.crypto.tink.proto.XChaCha20Poly1305Key.纈((com.google.crypto.tink.proto.XChaCha20Poly1305Key) keyBuilder.虪, keyValue);
        return ProtoKeySerialization.欞("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", ((com.google.crypto.tink.proto.XChaCha20Poly1305Key) keyBuilder.鐼()).న(), keyMaterialType, XChaCha20Poly1305ProtoSerialization.欞(xChaCha20Poly1305Key.欞.欞), xChaCha20Poly1305Key.驤);
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) {
        try {
            Object primitive = null;
            int i = this.kind;
            SecretKeyAccess secretKeyAccess = SecretKeyAccess.欞;
            if (i == 21) {
                XAesGcmKey xAesGcmKey = (XAesGcmKey) key;
                int saltSize = xAesGcmKey.欞.孌;
                // Only salt sizes from 8 to 12 inclusive are accepted. Any other size goes to
                // AdUtils.fail, followed by a null return.
                if (saltSize >= 8 && saltSize <= 12) {
                    byte[] keyBytes = xAesGcmKey.孌.鐼(secretKeyAccess);
                    Bytes bytes = xAesGcmKey.鐼;
                    primitive = new XAesGcm();
                    PrfAesCmac.欞(AesCmacPrfKey.鐼(AesCmacPrfParameters.孌(keyBytes.length), SecretBytes.欞(keyBytes, secretKeyAccess)));
                    bytes.孌();
                } else {
                    AdUtils.fail("invalid salt size");
                }
                return primitive;
            }
            XChaCha20Poly1305Key xChaCha20Poly1305Key = (XChaCha20Poly1305Key) key;
            PrimitiveConstructor primitiveConstructor = XChaCha20Poly1305KeyManager.欞;
            try {
                // Probes the JCE cipher. Only a GeneralSecurityException selects the fallback;
                // other throwables reach the outer catch.
                ChaCha20Poly1305Jce.欞();
            } catch (GeneralSecurityException e) {
                // The JCE cipher is unavailable, so the non-JCE implementation is used.
                byte[] keyBytes = xChaCha20Poly1305Key.孌.鐼(secretKeyAccess);
                xChaCha20Poly1305Key.鐼.孌();
                primitive = new XChaCha20Poly1305();
                new InsecureNonceXChaCha20Poly1305(keyBytes);
                return primitive;
            }
            Cipher cipher = ChaCha20Poly1305Jce.欞();
            byte[] keyBytes = xChaCha20Poly1305Key.孌.鐼(secretKeyAccess);
            xChaCha20Poly1305Key.鐼.孌();
            cipher.getProvider();
            Object xChaCha20Poly1305Jce = new XChaCha20Poly1305Jce();
            // A key of any length other than 32 bytes throws InvalidKeyException. A failed
            // compatibility check goes to AdUtils.fail and leaves primitive null.
            if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.欞()) {
                if (keyBytes.length != 32) {
                    throw new InvalidKeyException("The key length in bytes must be 32.");
                }
                primitive = xChaCha20Poly1305Jce;
            } else {
                AdUtils.fail("Can not use ChaCha20Poly1305 in FIPS-mode.");
            }
            return primitive;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final ProtoParametersSerialization serializeParameters(Parameters parameters) {
        int i = this.kind;
        if (i == 22) {
            XAesGcmParameters xAesGcmParameters = (XAesGcmParameters) parameters;
            ParametersSerializer parametersSerializer = XAesGcmProtoSerialization.欞;
            KeyTemplate.Builder templateBuilder = KeyTemplate.鷭();
            templateBuilder.穰("type.googleapis.com/google.crypto.tink.XAesGcmKey");
            GeneratedMessageLite.Builder formatBuilder = XAesGcmKeyFormat.鼘();
            GeneratedMessageLite.Builder paramsBuilder = XAesGcmParams.鼘();
            int saltSize = xAesGcmParameters.孌;
            paramsBuilder.న();
            XAesGcmParams.纈((XAesGcmParams) paramsBuilder.虪, saltSize);
            XAesGcmParams xAesGcmParams = (XAesGcmParams) paramsBuilder.鐼();
            formatBuilder.న();
            XAesGcmKeyFormat.纈((XAesGcmKeyFormat) formatBuilder.虪, xAesGcmParams);
            templateBuilder.ゲ(((XAesGcmKeyFormat) formatBuilder.鐼()).న());
            templateBuilder.靋(XAesGcmProtoSerialization.欞(xAesGcmParameters.欞));
            return ProtoParametersSerialization.欞((KeyTemplate) templateBuilder.鐼());
        }
        XChaCha20Poly1305Parameters xChaCha20Poly1305Parameters = (XChaCha20Poly1305Parameters) parameters;
        ParametersSerializer parametersSerializer = XChaCha20Poly1305ProtoSerialization.欞;
        KeyTemplate.Builder templateBuilder = KeyTemplate.鷭();
        templateBuilder.穰("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        templateBuilder.ゲ(XChaCha20Poly1305KeyFormat.纈().న());
        templateBuilder.靋(XChaCha20Poly1305ProtoSerialization.欞(xChaCha20Poly1305Parameters.欞));
        return ProtoParametersSerialization.欞((KeyTemplate) templateBuilder.鐼());
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        int i = this.kind;
        AeadParameters parameters = null;
        if (i == 23) {
            ParametersSerializer parametersSerializer = XAesGcmProtoSerialization.欞;
            KeyTemplate keyTemplate = serialization.孌;
            if (keyTemplate.韇().equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                XAesGcmKeyFormat format;
                try {
                    format = XAesGcmKeyFormat.欘(keyTemplate.驒(), ExtensionRegistryLite.欞());
                } catch (InvalidProtocolBufferException e) {
                    // Malformed bytes surface as a GeneralSecurityException, with the protobuf
                    // error as its cause.
                    throw new GeneralSecurityException("Parsing XAesGcmParameters failed: ", e);
                }
                if (format.麷() == 0) {
                    parameters = XAesGcmParameters.孌(XAesGcmProtoSerialization.孌(keyTemplate.欘()), format.襶().麷());
                } else {
                    AdUtils.fail("Only version 0 parameters are accepted");
                }
            } else {
                AdUtils.failWithPrefix(keyTemplate.韇(), "Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: ");
            }
            return parameters;
        }
        ParametersSerializer parametersSerializer = XChaCha20Poly1305ProtoSerialization.欞;
        KeyTemplate keyTemplate = serialization.孌;
        if (keyTemplate.韇().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            XChaCha20Poly1305KeyFormat format;
            try {
                format = XChaCha20Poly1305KeyFormat.麷(keyTemplate.驒(), ExtensionRegistryLite.欞());
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
            }
            if (format.襶() == 0) {
                XChaCha20Poly1305Parameters.Variant variant = XChaCha20Poly1305ProtoSerialization.孌(keyTemplate.欘());
                parameters = new XChaCha20Poly1305Parameters(variant);
            } else {
                AdUtils.fail("Only version 0 parameters are accepted");
            }
        } else {
            AdUtils.failWithPrefix(keyTemplate.韇(), "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ");
        }
        return parameters;
    }

    /**
     * Scheduling results are ignored, including any failure.
     */
    @Override // com.google.android.datatransport.TransportScheduleCallback
    public final void onSchedule(Exception e) {
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key 驤(Serialization serialization) {
        try {
            SecretKeyAccess secretKeyAccess = SecretKeyAccess.欞;
            ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
            ParametersSerializer parametersSerializer = XAesGcmProtoSerialization.欞;
            if (!protoKeySerialization.欞.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                Logger3.error("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
                return null;
            }
            try {
                com.google.crypto.tink.proto.XAesGcmKey protoKey = com.google.crypto.tink.proto.XAesGcmKey.驒(protoKeySerialization.鐼, ExtensionRegistryLite.欞());
                if (protoKey.欘() != 0) {
                    // A nonzero version or a key size other than 32 bytes throws a checked
                    // exception, which the outer catch rethrows undeclared.
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                if (protoKey.麷().size() == 32) {
                    XAesGcmParameters xAesGcmParameters = XAesGcmParameters.孌(XAesGcmProtoSerialization.孌(protoKeySerialization.鷖), protoKey.鼘().麷());
                    return XAesGcmKey.驤(xAesGcmParameters, SecretBytes.欞(protoKey.麷().虪(), secretKeyAccess), protoKeySerialization.న);
                }
                throw new GeneralSecurityException("Only 32 byte key size is accepted");
            } catch (InvalidProtocolBufferException e) {
                // Malformed bytes go to AdUtils.fail, followed by a null return.
                AdUtils.fail("Parsing XAesGcmKey failed");
                return null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Kinds 8 and 9 select their own TransportRegistrar factories; every other kind uses the third
     * one.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        int i = this.kind;
        if (i != 8) {
            return i != 9 ? TransportRegistrar.欞(componentContainer) : TransportRegistrar.孌(componentContainer);
        }
        return TransportRegistrar.鐼(componentContainer);
    }

    /**
     * Always throws IllegalStateException, whatever the kind.
     */
    @Override // com.google.common.base.Supplier
    public final Object get() {
        throw new IllegalStateException();
    }

    /**
     * Maps work rows to WorkInfo objects in list order. A null list gives null, and an empty list
     * gives an empty result.
     */
    public final Object toWorkInfoList(Object obj) {
        List<WorkSpec.WorkInfoPojo> list = (List) obj;
        ArrayList arrayList = null;
        MultiFunctionAdapter multiFunctionAdapter = WorkSpec.纈;
        if (list != null) {
            ArrayList workInfos = new ArrayList(CollectionUtil.sizeOrDefault(list, 10));
            for (WorkSpec.WorkInfoPojo workInfoPojo : list) {
                List dataList = workInfoPojo.籦;
                WorkInfo.State state = workInfoPojo.孌;
                // The first progress entry is used. An empty list falls back to Data.孌.
                Data data = !dataList.isEmpty() ? (Data) dataList.get(0) : Data.孌;
                // A malformed id makes UUID.fromString throw IllegalArgumentException.
                UUID uuid = UUID.fromString(workInfoPojo.欞);
                // Copied into a new HashSet, so the WorkInfo doesn't share the row's collection.
                HashSet hashSet = new HashSet(workInfoPojo.羻);
                Data workData = workInfoPojo.鐼;
                int attempts = workInfoPojo.穰;
                int generation = workInfoPojo.劙;
                Constraints constraints = workInfoPojo.靋;
                long initialDelay = workInfoPojo.驤;
                long interval = workInfoPojo.鷖;
                // Periodicity info exists only for a nonzero interval. The next schedule time is
                // computed only for ENQUEUED work, where the first flag reduces to attempts > 0.
                // Every other state reports Long.MAX_VALUE.
                workInfos.add(new WorkInfo(uuid, state, hashSet, workData, data, attempts, generation, constraints, initialDelay, interval != 0 ? new WorkInfo.PeriodicityInfo(interval, workInfoPojo.న) : null, state == WorkInfo.State.ENQUEUED ? WorkSpec.Companion.欞(state == WorkInfo.State.ENQUEUED && attempts > 0, attempts, workInfoPojo.ゲ, workInfoPojo.韡, workInfoPojo.襺, workInfoPojo.躟, interval != 0, initialDelay, workInfoPojo.న, interval, workInfoPojo.灚) : Long.MAX_VALUE, workInfoPojo.虪));
            }
            arrayList = workInfos;
        }
        return arrayList;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write "throw rethrow(t)", but the method never
        // returns.
        throw (T) thrown;
    }

    /** A failed check(): IllegalStateException with the message. */
    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }
}
