/*
 * Stand-in for androidx.core.app.ActivityRecreator (package-private) as TaggedRunnable kind 2 (its
 * stop-after-recreate runnable) uses it: ActivityThread.performStopActivity with the reason string
 * (API 24-27) or without it (API 23), looked up once by reflection; null where absent.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static final Method stopWithReasonMethod = find(IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = find(IBinder.class, boolean.class);

    private ActivityRecreator() {
    }

    private static Method find(Class<?>... params) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
