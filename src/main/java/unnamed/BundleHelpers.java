/*
 * Helpers around Android Bundle and TLS names. parseTlsVersion maps protocol names to OkHttp's
 * TlsVersion constants, and toBundle (androidx bundleOf) packs key/value pairs into a Bundle by
 * runtime type. Both throw IllegalArgumentException on unsupported input.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import java.io.Serializable;

import okhttp3.TlsVersion;

import kotlin.jvm.functions.Function1;

public abstract class BundleHelpers {
    /**
     * function1 goes through checkFunctionArity with 1 before it is wrapped, after binaryInvoker
     * has been wrapped in a ComposableLambdaImpl3.
     */
    public static final TypedWrapper createBinding(BinaryInvoker binaryInvoker, Function1 function1) {
        ComposableLambdaImpl3 lambda = new ComposableLambdaImpl3(binaryInvoker, (byte) 3);
        CommonUtils.checkFunctionArity(1, function1);
        return new TypedWrapper(lambda, function1, (byte) 15);
    }
    public static final ViewCache DEFAULT_CODEC = new ViewCache((byte) 25);
    public static TlsVersion parseTlsVersion(String str) {
        // Switches on String.hashCode, then confirms with equals because different strings can
        // share a hash. The three TLSv1.x hashes differ by 1 because those names differ only in
        // their last character. Matching is case-sensitive, so "tlsv1.2" is rejected.
        switch (str.hashCode()) {
            case -503070503:
                if (str.equals("TLSv1.1")) {
                    return TlsVersion.TLS_1_1;
                }
                break;
            case -503070502:
                if (str.equals("TLSv1.2")) {
                    return TlsVersion.TLS_1_2;
                }
                break;
            case -503070501:
                if (str.equals("TLSv1.3")) {
                    return TlsVersion.TLS_1_3;
                }
                break;
            case 79923350:
                if (str.equals("TLSv1")) {
                    return TlsVersion.TLS_1_0;
                }
                break;
            case 79201641:
                if (str.equals("SSLv3")) {
                    return TlsVersion.SSL_3_0;
                }
                break;
        }
        // Every other name ends here, and null is returned if aov.鸅 returns.
        Checks.throwIllegalArgument(DebugLog.concatStrings(str, "Unexpected TLS version: "));
        return null;
    }

    public static final Bundle toBundle(Pair3... pairArr) {
        // Capacity is the pair count. A repeated key keeps the value from the later pair.
        Bundle bundle = new Bundle(pairArr.length);
        for (Pair3 pair : pairArr) {
            // Keys must be Strings; any other first value fails this cast.
            String str = (String) pair.first;
            Object obj = pair.second;
            if (obj == null) {
                // A null value is stored as a null String under its key.
                bundle.putString(str, null);
            } else if (obj instanceof Boolean) {
                bundle.putBoolean(str, Boolean.valueOf(((Boolean) obj).booleanValue()).booleanValue());
            } else if (obj instanceof Byte) {
                bundle.putByte(str, ((Byte) obj).byteValue());
            } else if (obj instanceof Character) {
                bundle.putChar(str, ((Character) obj).charValue());
            } else if (obj instanceof Double) {
                bundle.putDouble(str, ((Double) obj).doubleValue());
            } else if (obj instanceof Float) {
                bundle.putFloat(str, ((Float) obj).floatValue());
            } else if (obj instanceof Integer) {
                bundle.putInt(str, ((Integer) obj).intValue());
            } else if (obj instanceof Long) {
                bundle.putLong(str, ((Long) obj).longValue());
            } else if (obj instanceof Short) {
                bundle.putShort(str, ((Short) obj).shortValue());
            } else if (obj instanceof Bundle) {
                bundle.putBundle(str, (Bundle) obj);
            } else if (obj instanceof CharSequence) {
                bundle.putCharSequence(str, (CharSequence) obj);
            } else if (obj instanceof Parcelable) {
                bundle.putParcelable(str, (Parcelable) obj);
            } else if (obj instanceof boolean[]) {
                bundle.putBooleanArray(str, (boolean[]) obj);
            } else if (obj instanceof byte[]) {
                bundle.putByteArray(str, (byte[]) obj);
            } else if (obj instanceof char[]) {
                bundle.putCharArray(str, (char[]) obj);
            } else if (obj instanceof double[]) {
                bundle.putDoubleArray(str, (double[]) obj);
            } else if (obj instanceof float[]) {
                bundle.putFloatArray(str, (float[]) obj);
            } else if (obj instanceof int[]) {
                bundle.putIntArray(str, (int[]) obj);
            } else if (obj instanceof long[]) {
                bundle.putLongArray(str, (long[]) obj);
            } else if (obj instanceof short[]) {
                bundle.putShortArray(str, (short[]) obj);
            } else if (obj instanceof Object[]) {
                Class<?> componentType = obj.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(str, (Parcelable[]) obj);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(str, (String[]) obj);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(str, (CharSequence[]) obj);
                } else if (Serializable.class.isAssignableFrom(componentType)) {
                    bundle.putSerializable(str, (Serializable) obj);
                } else {
                    // Any other element type aborts the whole conversion (androidx bundleOf's check).
                    throw new IllegalArgumentException(StringUtils3.concat5("Illegal value array type ", componentType.getCanonicalName(), " for key \"", str, "\""));
                }
            } else if (obj instanceof Serializable) {
                bundle.putSerializable(str, (Serializable) obj);
            } else if (obj instanceof IBinder) {
                bundle.putBinder(str, (IBinder) obj);
            } else if (obj instanceof Size) {
                bundle.putSize(str, (Size) obj);
            } else if (!(obj instanceof SizeF)) {
                // Any other value type also aborts the conversion.
                throw new IllegalArgumentException(StringUtils3.concat5("Illegal value type ", obj.getClass().getCanonicalName(), " for key \"", str, "\""));
            } else {
                bundle.putSizeF(str, (SizeF) obj);
            }
        }
        return bundle;
    }

}
