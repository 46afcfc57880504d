/*
 * Deferred call into CrashlyticsCore that carries a core, a key, a value and a type byte. When
 * run, it passes the three to one of two static CrashlyticsCore methods, chosen by the type.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsRunnable implements Runnable {
    public final byte type;
    public final CrashlyticsCore core;
    public final String key;
    public final String value;

    public CrashlyticsRunnable(CrashlyticsCore crashlyticsCore, String str, String str2, byte b) {
        this.type = b;
        this.core = crashlyticsCore;
        this.key = str;
        this.value = str2;
    }

        @Override
        public final void run() {
            // Type 0 selects 覾; every other byte, not only 1, selects 齴.
            switch (this.type) {
                case 0 -> CrashlyticsCore.覾(this.core, this.key, this.value);
                default -> CrashlyticsCore.齴(this.core, this.key, this.value);
            }
        }
}
