/*
 * Permission checks for a set of permissions: all must be held. PACKAGE_USAGE_STATS is an app-op
 * permission, so it is read through UsageAccessHelper.hasUsageStatsPermission; the others through
 * ContextCompat.checkSelfPermission.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if ("android.permission.PACKAGE_USAGE_STATS".equals(permission)) {
                if (!UsageAccessHelper.hasUsageStatsPermission(context)) {
                    return false;
                }
            } else if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
