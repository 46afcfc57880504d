/*
 * Stand-ins for Play Billing internals that the copied billing-client branches (DispatchRunnable2,
 * PriorityRunnable) name under the obfuscated names of the billing version they came from (on the
 * class path, billing 7.1.1, these names are package-private or other classes):
 * zzjd = the failure reasons logged with a timeout, zzbw = the shaded immutable list (趯 = of()),
 * zzc = the billing logger (欞 = its warning level, ゲ(tag) = log a caught failure); the override-service parts below.
 */
package unnamed;

import android.util.Log;

import java.util.AbstractList;

public final class BillingInternals {
    private BillingInternals() {
    }

    /** Why a billing call was logged as failed. */
    public enum zzjd {
        EXECUTE_ASYNC_TIMEOUT,
        BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION
    }

    /**
     * The testing client's billing-override call (JsonWriter's copied BillingClientTesting lambda): the
     * override service (zzay, its proxy zzaw over zzas: イ() = a request parcel with the interface token, 靋 =
     * the remote binder; zzau.欞 = the token marker), the callback told the override's response code (zzp.欞,
     * 0 = no override) and the binder stub the service answers through (zzaz).
     */
    public interface zzay {
    }

    public static class zzas {
        public static final String DESCRIPTOR = "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService";
        public android.os.IBinder 靋;

        public android.os.Parcel イ() {
            android.os.Parcel parcel = android.os.Parcel.obtain();
            parcel.writeInterfaceToken(DESCRIPTOR);
            return parcel;
        }
    }

    public static class zzaw extends zzas implements zzay {
    }

    public static final class zzau {
        public static final int 欞 = 0;
    }

    public interface zzp {
        void 欞(int responseCode);
    }

    public static class zzaz extends android.os.Binder implements android.os.IInterface {
        public zzaz(String descriptor) {
            attachInterface(this, descriptor);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }

    /** An empty immutable list (the product-details result of a timed-out query). */
    public static final class zzbw extends AbstractList<Object> {
        private static final zzbw EMPTY = new zzbw();

        public static zzbw 趯() {
            return EMPTY;
        }

        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }

        @Override
        public int size() {
            return 0;
        }
    }

    /** The billing client's logger. */
    public static final class zzc {
        public static final int 欞 = Log.WARN;

        public static void ゲ(String tag) {
            Log.w(tag, "Exception while running a billing callback.");
        }
    }
}
