/*
 * Caches at class load whether the device runs API 28 or newer.
 */
package unnamed;

import android.os.Build;

public abstract class BuildVersions {

    public static final boolean IS_API_28_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
}
