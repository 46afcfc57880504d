/*
 * Stand-ins for Play Billing internals that the copied billing-client branches (DispatchRunnable2,
 * PriorityRunnable) name under the obfuscated names of the billing version they came from (on the
 * class path, billing 7.1.1, these names are package-private or other classes):
 * zzjd = the failure reasons logged with a timeout, zzbw = the shaded immutable list (趯 = of()),
 * zzc = the billing logger (欞 = its warning level, ゲ(tag) = log a caught failure).
 */
package unnamed;

import android.util.Log;

import java.util.AbstractList;

public final class BillingInternals {
    private BillingInternals() {
    }

    /** Why a billing call was logged as failed. */
    public enum zzjd {
        EXECUTE_ASYNC_TIMEOUT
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
