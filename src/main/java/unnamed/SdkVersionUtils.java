/*
 * The target SDK version of the app (ApplicationInfo.targetSdkVersion), which the API-level
 * checks of UsageHistoryUtil compare with along with the device's version.
 */
package unnamed;

import android.content.Context;

public final class SdkVersionUtils {
    private SdkVersionUtils() {
    }

    public static int getSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
