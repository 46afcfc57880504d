/*
 * The package-manager access of the copied Play-services helpers (their Wrappers.packageManager(ctx)):
 * a small wrapper over the context's real PackageManager, with the (flags, packageName) argument
 * order those copies call. Answers come from the system as they are (signatures included).
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageManagers {
    public final Context context;

    public PackageManagers(Context context) {
        this.context = context;
    }

    public static PackageManagers get(Context context) {
        return new PackageManagers(context);
    }

    public static PackageManagers forContext(Context context) {
        return new PackageManagers(context);
    }

    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
