/*
 * Implements eleven library callback interfaces in one class, and the int kind chosen at
 * construction picks the branch inside the methods that have more than one. Its Tink part turns
 * X-AES-GCM and XChaCha20-Poly1305 keys and parameters into protobuf KeyTemplates and key
 * serializations, parses them back, and builds their AEAD primitives; the raw-typed Tink methods
 * forward to the typed ones. The Firebase factory initializes the transport runtime before asking
 * it for a factory, and apply maps WorkManager work rows to WorkInfo objects. The static helpers
 * throw prepared exceptions, and rethrow lets checked ones pass without being declared.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.text.Editable;
import android.view.WindowInsets;

import androidx.arch.core.util.Function;
import androidx.glance.session.TimeSource;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Supplier;
import com.google.crypto.tink.InsecureSecretKeyAccess;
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
     * Fixed at construction. 24 picks X-AES-GCM in 穰, 21 in constructPrimitive, 22 in
     * serializeParameters and 23 in parseParameters, and any other value takes the
     * XChaCha20-Poly1305 path in those methods; in create, 9 picks CCTDestination.INSTANCE and
     * every other value the legacy destination.
     */
    public final int kind;

    public MultiFunctionAdapter(int i) {
        this.kind = i;
    }

    /**
     * An object that is not a TopicsManager throws ClassCastException.
     */
    public static TopicsManager asTopicsManager(Object obj) {
        return (TopicsManager) obj;
    }

    /**
     * The int is cast to char for the message, so 65 at index 7 reads "Failed writing A at index
     * 7"; the long index lets offsets beyond int range be reported.
     */
    public static void failWritingAtLongIndex(int ch, long index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) ch + " at index " + index);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Same message and exception as failWritingAtLongIndex, with an int index.
     */
    public static void failWritingAtIndex(int ch, int index) {
        String message = "Failed writing " + (char) ch + " at index " + index;
        throw new ArrayIndexOutOfBoundsException(message);
    }

    /**
     * StringBuilder.append writes a null argument as the text "null", so a missing part still
     * shows in the message instead of failing.
     */
    public static void throwIoException(String prefix, Object first, Object second, Object third, Object fourth) throws IOException {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IOException(message);
    }

    /**
     * GeneralSecurityException is checked; catching it and passing it through rethrow throws the
     * same exception object with no throws clause, so callers get the GeneralSecurityException
     * itself, not a wrapper.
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

    /**
     * Same message and exception as failWritingAtIndex.
     */
    public static void failWritingChar(int ch, int index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) ch + " at index " + index);
    }

    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    /**
     * Kind 24 writes an X-AES-GCM key. Every other kind casts to XChaCha20Poly1305Key, so a
     * different key type throws ClassCastException.
     */
    // KeySerializer.KeySerializationFunction (Tink's two-argument serializeKey below forwards here)
    public final ProtoKeySerialization 穰(Key key) {
        int i = this.kind;
        KeyData.KeyMaterialType keyMaterialType = KeyData.KeyMaterialType.SYMMETRIC;
        // This access token is what lets toByteArray expose the raw secret bytes below.
        SecretKeyAccess secretKeyAccess = InsecureSecretKeyAccess.get();
        if (i == 24) {
            XAesGcmKey xAesGcmKey = (XAesGcmKey) key;
            ParametersSerializer parametersSerializer = null; // class-init touch of XAesGcmProtoSerialization (its serializer is private)
            GeneratedMessageLite.Builder keyBuilder = com.google.crypto.tink.proto.XAesGcmKey.newBuilder();
            byte[] keyBytes = xAesGcmKey.getKeyBytes().toByteArray(secretKeyAccess);
            // The secret bytes are copied into the protobuf ByteString that forms the key_value
            // field.
            ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
            ((com.google.crypto.tink.proto.XAesGcmKey.Builder) keyBuilder).setKeyValue(keyValue);
            // (copy-on-write and key value: the public setter above)
            GeneratedMessageLite.Builder paramsBuilder = XAesGcmParams.newBuilder();
            XAesGcmParameters xAesGcmParameters = xAesGcmKey.getParameters();
            // The salt size travels in a nested XAesGcmParams message inside the key proto, so 驤
            // can rebuild the parameters from the key alone.
            int saltSize = xAesGcmParameters.getSaltSizeBytes();
            ((XAesGcmParams.Builder) paramsBuilder).setSaltSize(saltSize);
            // (copy-on-write and salt size: the public setter above)
            XAesGcmParams xAesGcmParams = (XAesGcmParams) paramsBuilder.build();
            ((com.google.crypto.tink.proto.XAesGcmKey.Builder) keyBuilder).setParams(xAesGcmParams);
            // (copy-on-write and params: the public setter above)
            // This type URL must equal the one the parsers below check, or a stored key won't
            // parse back.
            return TinkSerialization.keySerialization("type.googleapis.com/google.crypto.tink.XAesGcmKey", ((com.google.crypto.tink.proto.XAesGcmKey) keyBuilder.build()).toByteString(), keyMaterialType, TinkSerialization.outputPrefixOf(xAesGcmParameters.getVariant()), xAesGcmKey.getIdRequirementOrNull());
        }
        // Any kind other than 24 ends here. The XChaCha20-Poly1305 key proto carries only the key
        // value, and the variant is kept solely as the output prefix type of the serialization.
        XChaCha20Poly1305Key xChaCha20Poly1305Key = (XChaCha20Poly1305Key) key;
        ParametersSerializer parametersSerializer = null; // class-init touch of XChaCha20Poly1305ProtoSerialization (its serializer is private)
        GeneratedMessageLite.Builder keyBuilder = com.google.crypto.tink.proto.XChaCha20Poly1305Key.newBuilder();
        byte[] keyBytes = xChaCha20Poly1305Key.getKeyBytes().toByteArray(secretKeyAccess);
        ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
        ((com.google.crypto.tink.proto.XChaCha20Poly1305Key.Builder) keyBuilder).setKeyValue(keyValue);
        // (copy-on-write and key value: the public setter above)
        return TinkSerialization.keySerialization("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", ((com.google.crypto.tink.proto.XChaCha20Poly1305Key) keyBuilder.build()).toByteString(), keyMaterialType, TinkSerialization.outputPrefixOf(xChaCha20Poly1305Key.getParameters().getVariant()), xChaCha20Poly1305Key.getIdRequirementOrNull());
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) {
        try {
            // Stays null, and is returned as is, on any path where AdUtils.fail returns instead of
            // throwing.
            Object primitive = null;
            int i = this.kind;
            SecretKeyAccess secretKeyAccess = InsecureSecretKeyAccess.get();
            if (i == 21) {
                XAesGcmKey xAesGcmKey = (XAesGcmKey) key;
                int saltSize = xAesGcmKey.getParameters().getSaltSizeBytes();
                // Salt sizes from 8 to 12 bytes inclusive are accepted. E.g. 12 leads to a
                // primitive from XAesGcm.create, while 16 goes to AdUtils.fail with "invalid salt
                // size".
                if (saltSize >= 8 && saltSize <= 12) {
                    byte[] keyBytes = xAesGcmKey.getKeyBytes().toByteArray(secretKeyAccess);
                    Bytes bytes = xAesGcmKey.getOutputPrefix();
                    primitive = XAesGcm.create(xAesGcmKey);
                    PrfAesCmac.create(AesCmacPrfKey.create(AesCmacPrfParameters.create(keyBytes.length), SecretBytes.copyFrom(keyBytes, secretKeyAccess)));
                    bytes.toByteArray();
                } else {
                    AdUtils.fail("invalid salt size");
                }
                return primitive;
            }
            // Every kind other than 21 treats the key as XChaCha20-Poly1305, so any other key type
            // throws ClassCastException here, which the outer catch passes on unchanged.
            XChaCha20Poly1305Key xChaCha20Poly1305Key = (XChaCha20Poly1305Key) key;
            PrimitiveConstructor primitiveConstructor = null; // class-init touch of XChaCha20Poly1305KeyManager (its primitive constructor is private)
            try {
                // Throwing and catching at once is how a false isSupported jumps into the catch
                // block; the JCE path below runs only when it is true.
                if (!XChaCha20Poly1305Jce.isSupported()) throw new GeneralSecurityException("JCE ChaCha20-Poly1305 unavailable");
            } catch (GeneralSecurityException e) {
                // The JCE cipher is unavailable, so the non-JCE implementation is used.
                byte[] keyBytes = xChaCha20Poly1305Key.getKeyBytes().toByteArray(secretKeyAccess);
                xChaCha20Poly1305Key.getOutputPrefix().toByteArray();
                primitive = XChaCha20Poly1305.create(xChaCha20Poly1305Key);
                new InsecureNonceXChaCha20Poly1305(keyBytes);
                return primitive;
            }
            // Even with JCE support reported, Cipher.getInstance throws NoSuchAlgorithmException
            // if no provider offers this name, and that exception reaches the caller through
            // rethrow.
            Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305");
            byte[] keyBytes = xChaCha20Poly1305Key.getKeyBytes().toByteArray(secretKeyAccess);
            xChaCha20Poly1305Key.getOutputPrefix().toByteArray();
            cipher.getProvider();
            Object xChaCha20Poly1305Jce = XChaCha20Poly1305Jce.create(xChaCha20Poly1305Key);
            // ALGORITHM_NOT_FIPS is compatible only when Tink is not restricted to FIPS, so in
            // FIPS-only mode no primitive is handed out.
            if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
                // XChaCha20-Poly1305 keys are 32 bytes; e.g. a 16-byte key throws
                // InvalidKeyException before the primitive is returned.
                if (keyBytes.length != 32) {
                    throw new InvalidKeyException("The key length in bytes must be 32.");
                }
                primitive = xChaCha20Poly1305Jce;
            } else {
                AdUtils.fail("Can not use ChaCha20Poly1305 in FIPS-mode.");
            }
            return primitive;
        } catch (Throwable t) {
            // Rethrows the caught Throwable unchanged, so checked exceptions such as
            // GeneralSecurityException leave a method that does not declare them here.
            throw rethrow(t);
        }
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final ProtoParametersSerialization serializeParameters(Parameters parameters) {
        int i = this.kind;
        // With kind 22, the template's value is a serialized XAesGcmKeyFormat whose params hold
        // the salt size, and parseParameters with kind 23 reads the same layout back.
        if (i == 22) {
            XAesGcmParameters xAesGcmParameters = (XAesGcmParameters) parameters;
            ParametersSerializer parametersSerializer = null; // class-init touch of XAesGcmProtoSerialization (its serializer is private)
            KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
            templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.XAesGcmKey");
            GeneratedMessageLite.Builder formatBuilder = XAesGcmKeyFormat.newBuilder();
            GeneratedMessageLite.Builder paramsBuilder = XAesGcmParams.newBuilder();
            int saltSize = xAesGcmParameters.getSaltSizeBytes();
            ((XAesGcmParams.Builder) paramsBuilder).setSaltSize(saltSize);
            // (copy-on-write and salt size: the public setter above)
            XAesGcmParams xAesGcmParams = (XAesGcmParams) paramsBuilder.build();
            ((XAesGcmKeyFormat.Builder) formatBuilder).setParams(xAesGcmParams);
            // (copy-on-write and params: the public setter above)
            templateBuilder.setValue(((XAesGcmKeyFormat) formatBuilder.build()).toByteString());
            // The variant is recorded only as the output prefix type;
            // TinkSerialization.xAesGcmVariantOf maps it back when parsing.
            templateBuilder.setOutputPrefixType(TinkSerialization.outputPrefixOf(xAesGcmParameters.getVariant()));
            return ProtoParametersSerialization.create(templateBuilder.build());
        }
        // Every kind other than 22 writes an XChaCha20-Poly1305 template. These parameters carry
        // nothing but the variant, so the value is the default key format message.
        XChaCha20Poly1305Parameters xChaCha20Poly1305Parameters = (XChaCha20Poly1305Parameters) parameters;
        ParametersSerializer parametersSerializer = null; // class-init touch of XChaCha20Poly1305ProtoSerialization (its serializer is private)
        KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        templateBuilder.setValue(XChaCha20Poly1305KeyFormat.getDefaultInstance().toByteString());
        templateBuilder.setOutputPrefixType(TinkSerialization.outputPrefixOf(xChaCha20Poly1305Parameters.getVariant()));
        return ProtoParametersSerialization.create(templateBuilder.build());
    }

    // ParametersParser.ParametersParsingFunction (the raw parseParameters(Serialization) below forwards here)
    public final Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        int i = this.kind;
        // Remains null, and is returned as is, when AdUtils.fail or failWithPrefix returns instead
        // of throwing.
        AeadParameters parameters = null;
        // Kind 23 parses X-AES-GCM templates; every other kind parses XChaCha20-Poly1305 ones.
        if (i == 23) {
            ParametersSerializer parametersSerializer = null; // class-init touch of XAesGcmProtoSerialization (its serializer is private)
            KeyTemplate keyTemplate = serialization.getKeyTemplate();
            // A template with another type URL is not parsed; its URL goes to
            // AdUtils.failWithPrefix instead.
            if (keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                XAesGcmKeyFormat format;
                try {
                    // Malformed bytes raise InvalidProtocolBufferException, which is rethrown as
                    // GeneralSecurityException with it as the cause. With the empty registry, no
                    // protobuf extensions are read.
                    format = XAesGcmKeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XAesGcmParameters failed: ", e);
                }
                // Only version 0 formats become parameters; e.g. a version 1 template reaches
                // AdUtils.fail.
                if (format.getVersion() == 0) {
                    // The salt size comes from the nested params and the variant from the
                    // template's output prefix type, the reverse of serializeParameters.
                    parameters = XAesGcmParameters.create(TinkSerialization.xAesGcmVariantOf(keyTemplate.getOutputPrefixType()), format.getParams().getSaltSize());
                } else {
                    AdUtils.fail("Only version 0 parameters are accepted");
                }
            } else {
                AdUtils.failWithPrefix(keyTemplate.getTypeUrl(), "Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: ");
            }
            return parameters;
        }
        ParametersSerializer parametersSerializer = null; // class-init touch of XChaCha20Poly1305ProtoSerialization (its serializer is private)
        KeyTemplate keyTemplate = serialization.getKeyTemplate();
        if (keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            XChaCha20Poly1305KeyFormat format;
            try {
                format = XChaCha20Poly1305KeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
            }
            if (format.getVersion() == 0) {
                // Beyond its version, no field of the format is read, so the variant from the
                // output prefix type is all these parameters hold.
                XChaCha20Poly1305Parameters.Variant variant = TinkSerialization.xChaChaVariantOf(keyTemplate.getOutputPrefixType());
                parameters = XChaCha20Poly1305Parameters.create(variant);
            } else {
                AdUtils.fail("Only version 0 parameters are accepted");
            }
        } else {
            AdUtils.failWithPrefix(keyTemplate.getTypeUrl(), "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ");
        }
        return parameters;
    }

    /**
     * Scheduling results are ignored, including a non-null failure.
     */
    @Override // com.google.android.datatransport.TransportScheduleCallback
    public final void onSchedule(Exception e) {
    }

    // KeyParser.KeyParsingFunction (Tink's two-argument parseKey below forwards here)
    public final Key 驤(Serialization serialization) {
        // Unlike the other Tink methods, this one never reads kind: every instance parses
        // X-AES-GCM keys, and checked exceptions leave through rethrow.
        try {
            SecretKeyAccess secretKeyAccess = InsecureSecretKeyAccess.get();
            ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
            ParametersSerializer parametersSerializer = null; // class-init touch of XAesGcmProtoSerialization (its serializer is private)
            // A key with another type URL is logged and yields null rather than an exception.
            if (!protoKeySerialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                Logger3.error("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
                return null;
            }
            try {
                // Parsed with an empty extension registry; malformed bytes land in the
                // InvalidProtocolBufferException handler below.
                com.google.crypto.tink.proto.XAesGcmKey protoKey = com.google.crypto.tink.proto.XAesGcmKey.parseFrom(protoKeySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                // Only version 0 keys pass; a higher version throws GeneralSecurityException,
                // which the outer catch passes on unchanged.
                if (protoKey.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                // The key material must be exactly 32 bytes; e.g. a 16-byte key_value throws "Only
                // 32 byte key size is accepted".
                if (protoKey.getKeyValue().size() == 32) {
                    XAesGcmParameters xAesGcmParameters = XAesGcmParameters.create(TinkSerialization.xAesGcmVariantOf(protoKeySerialization.getOutputPrefixType()), protoKey.getParams().getSaltSize());
                    // The key bytes are copied into SecretBytes under the access token, and the id
                    // requirement is carried over from the serialization.
                    return XAesGcmKey.create(xAesGcmParameters, SecretBytes.copyFrom(protoKey.getKeyValue().toByteArray(), secretKeyAccess), protoKeySerialization.getIdRequirementOrNull());
                }
                throw new GeneralSecurityException("Only 32 byte key size is accepted");
            } catch (InvalidProtocolBufferException e) {
                // Returns null only if AdUtils.fail itself returns.
                AdUtils.fail("Parsing XAesGcmKey failed");
                return null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Kind 8 and every kind other than 9 get CCTDestination.LEGACY_INSTANCE; only kind 9 gets
        // CCTDestination.INSTANCE.
        int i = this.kind;
        if (i != 8) {
            return i != 9 ? transportFactory(componentContainer, CCTDestination.LEGACY_INSTANCE) : transportFactory(componentContainer, CCTDestination.INSTANCE);
        }
        return transportFactory(componentContainer, CCTDestination.LEGACY_INSTANCE);
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Throws IllegalStateException with no message on every call, so this supplier never
        // yields a value.
        throw new IllegalStateException();
    }

    public final Object toWorkInfoList(Object obj) {
        // A null input list yields null, not an empty list.
        List<WorkSpec.WorkInfoPojo> list = (List) obj;
        ArrayList arrayList = null;
        Function multiFunctionAdapter = WorkSpec.WORK_INFO_MAPPER;
        if (list != null) {
            ArrayList workInfos = new ArrayList(CollectionUtil.sizeOrDefault(list, 10));
            for (WorkSpec.WorkInfoPojo workInfoPojo : list) {
                List dataList = workInfoPojo.getProgress();
                WorkInfo.State state = workInfoPojo.getState();
                // Only the first progress entry is used; a row with no progress gets Data.EMPTY.
                Data data = !dataList.isEmpty() ? (Data) dataList.get(0) : Data.EMPTY;
                // UUID.fromString throws IllegalArgumentException for an id that is not in UUID
                // form, which ends the whole mapping.
                UUID uuid = UUID.fromString(workInfoPojo.getId());
                // The tags are copied into a new HashSet, so duplicate tags collapse.
                HashSet hashSet = new HashSet(workInfoPojo.getTags());
                Data workData = workInfoPojo.getOutput();
                int attempts = workInfoPojo.getRunAttemptCount();
                int generation = workInfoPojo.getGeneration();
                Constraints constraints = workInfoPojo.getConstraints();
                long initialDelay = workInfoPojo.getInitialDelay();
                long interval = workInfoPojo.getIntervalDuration();
                // A nonzero interval marks periodic work and adds PeriodicityInfo with the flex
                // duration. Only ENQUEUED rows get a computed next run time; all others get
                // Long.MAX_VALUE. The backoff flag is true only for enqueued rows with at least
                // one attempt: ENQUEUED with 2 attempts applies backoff, while RUNNING skips the
                // calculation.
                workInfos.add(new WorkInfo(uuid, state, hashSet, workData, data, attempts, generation, constraints, initialDelay, interval != 0 ? new WorkInfo.PeriodicityInfo(interval, workInfoPojo.getFlexDuration()) : null, state == WorkInfo.State.ENQUEUED ? WorkSpec.Companion.calculateNextRunTime(state == WorkInfo.State.ENQUEUED && attempts > 0, attempts, workInfoPojo.getBackoffPolicy(), workInfoPojo.getBackoffDelayDuration(), workInfoPojo.getLastEnqueueTime(), workInfoPojo.getPeriodCount(), interval != 0, initialDelay, workInfoPojo.getFlexDuration(), interval, workInfoPojo.getNextScheduleTimeOverride()) : Long.MAX_VALUE, workInfoPojo.getStopReason()));
            }
            arrayList = workInfos;
        }
        return arrayList;
    }

    // Tink's KeySerializationFunction: the key is serialized by 穰 (it reads the secret key bytes itself).
    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess access) {
        return 穰(key);
    }

    // Tink's ParametersParsingFunction on the raw Serialization type.
    @Override
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // A serialization that is not a ProtoParametersSerialization throws ClassCastException.
        return parseParameters((ProtoParametersSerialization) serialization);
    }

    // Tink's KeyParsingFunction: the key is parsed by 驤.
    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess access) {
        // The supplied access token is not passed on; 驤 gets InsecureSecretKeyAccess on its own.
        return 驤(serialization);
    }

    // TextInputLayout's default character counter: the text's length.
    @Override
    public final int countLength(Editable text) {
        // A null Editable counts as 0 characters.
        return text != null ? text.length() : 0;
    }

    // androidx Function: WorkManager's WORK_INFO_MAPPER (work rows to WorkInfo objects).
    @Override
    public final Object apply(Object rows) {
        return toWorkInfoList(rows);
    }

    // Glance's monotonic TimeSource: the current mark in milliseconds since boot.
    @Override
    public final long markNow() {
        return android.os.SystemClock.elapsedRealtime();
    }

    // TransportRegistrar's factory lambdas: the transport runtime, initialized with the app context, for a destination.
    private static TransportFactory transportFactory(ComponentContainer container, CCTDestination destination) {
        // TransportRuntime.getInstance fails unless initialize has run first. The Context comes
        // from the Firebase component container.
        TransportRuntime.initialize(container.get(Context.class));
        return TransportRuntime.getInstance().newFactory(destination);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site and the cast is erased, so the
        // original Throwable is thrown as is. The RuntimeException return type lets callers write
        // throw rethrow(t), which tells the compiler the path ends there.
        throw (T) thrown;
    }

    /** A failed check(): IllegalStateException with the message. */
    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }
}
