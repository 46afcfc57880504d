/*
 * Backup of an installed app's icon, taken while the app is still there (package added/updated)
 * so that lists of uninstalled apps can still show it: the PNG kept by AppIconCache
 * (files/<package>.png).
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;

public final class IconBackup {
    private IconBackup() {
    }

    /** Saves the app's current icon; false when it cannot be drawn or written. */
    public static boolean save(Context context, String packageName, ApplicationInfo info) {
        return AppIconCache.save(context, packageName, info);
    }

    /** The same save, as the package-update job calls it. */
    public static boolean backup(Context context, String packageName, ApplicationInfo info) {
        return AppIconCache.save(context, packageName, info);
    }

    /** The saved icon of the package, or null when none was saved. */
    public static BitmapDrawable loadBackupIcon(Context context, String packageName) {
        return AppIconCache.loadCachedIcon(context, packageName);
    }
}
