/*
 * The notification-ignored apps under the name the settings summaries use (SettingsCoroutine
 * variant 2, AppLogWnd): getInstance(context) is NotyIgnoredAppsStore's instance.
 */
package unnamed;

import android.content.Context;

public final class NameChecker {

    private NameChecker() {
    }

    public static NotyIgnoredAppsStore getInstance(Context context) {
        return NotyIgnoredAppsStore.getInstance(context);
    }
}
