/*
 * The foreground-app hook of the usage checker (HttpUrlBuilder.updateAndReschedule runs it on each
 * change of the app in front): a grayscale display that the high-usage grayscale option set for an
 * app past a limit goes back to normal through BgRecv's ActionSetDisplayColorNormal once the
 * app in front is not over its limit (ComponentSetup turns it grey at that app's next check).
 */
package unnamed;

import android.content.ContextWrapper;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;

public final class UsageDetailsActivity {
    private UsageDetailsActivity() {
    }

    public static void onForegroundAppChanged(ContextWrapper context, String packageName) {
        if (AppUsageSettings.isHighUsageGrayscale() && ComponentSetup.isGrayscale(context)
                && !ComponentSetup.isOverLimit(context, packageName)) {
            context.sendBroadcast(new Intent(context, BgRecv.class).setAction("com.lorsaza.gphone.uninstaller.ActionSetDisplayColorNormal"));
        }
    }
}
