/*
 * Battery optimisation state of the app (doze whitelist).
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public final class PowerUtils {
    private PowerUtils() {
    }

    /** Whether the system exempts this app from battery optimisations. */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
