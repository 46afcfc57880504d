/*
 * The app windows as the app-open ad sees them (PermissionBootstrap builds the instance the ads
 * start-up gets; the ads SDK is not in this build, so no ad is ever shown): register records the
 * window now in front and its tracking name (BaseWindowHost.onCreate); refresh(activity) marks
 * that the window leaves for another app on purpose (purchase flow, share chooser), so coming back
 * to it is no app-open moment; setComponentEnabled(ctx, false) switches app-open ads off for the
 * process (no INTERNET permission).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public final class ActivityRefresher {
    private static volatile WeakReference<Activity> current;
    private static volatile String currentName;
    private static volatile boolean skipNextOpen;
    private static volatile boolean enabled = true;

    public static void register(Activity activity, String trackingName) {
        current = new WeakReference<>(activity);
        currentName = trackingName;
    }

    public static void refresh(Activity activity) {
        skipNextOpen = true;
    }

    public static void setComponentEnabled(Context context, boolean on) {
        enabled = on;
    }

    /** The window last registered, or null. */
    public static Activity currentActivity() {
        WeakReference<Activity> ref = current;
        return ref != null ? ref.get() : null;
    }

    public static String currentName() {
        return currentName;
    }

    /** Whether the next return to the app may show an app-open ad (clears a pending skip). */
    public static boolean takeOpenMoment() {
        if (!enabled) {
            return false;
        }
        boolean skip = skipNextOpen;
        skipNextOpen = false;
        return !skip;
    }
}
