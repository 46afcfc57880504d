/*
 * Package-manager helpers under the name the usage history queries (UsageHistoryUtil) and
 * PackageChangeReceiverBase use; PackageManagerHelper does the work (isQualifiedDevice is its
 * isCheckEnabled: whether the signing check applies).
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {
    private PackageUtils() {
    }

    public static PackageManager getPackageManager(Context context) {
        return PackageManagerHelper.getPackageManager(context);
    }

    public static byte[] getSignatureBytes(Context context) {
        return PackageManagerHelper.getSignatureBytes(context);
    }

    public static boolean isQualifiedDevice() {
        return PackageManagerHelper.isCheckEnabled();
    }
}
