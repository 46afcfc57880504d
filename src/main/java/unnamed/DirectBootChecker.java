/*
 * Process and user-unlock state: the name of this process, whether it is the app's main process,
 * whether the user is unlocked (before the first unlock after boot only device-protected storage
 * can be read); and two small platform helpers (menu group dividers, an async Handler).
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;

import androidx.core.os.HandlerCompat;
import androidx.core.os.UserManagerCompat;
import androidx.core.view.MenuCompat;

import java.io.FileInputStream;
import java.io.IOException;

public final class DirectBootChecker {
    private static volatile String processName;

    private DirectBootChecker() {
    }

    // ---- process ----

    /** The name of this process (the package name for the main process). */
    public static String currentProcessName(Context context) {
        String name = processName;
        if (name != null) {
            return name;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
                byte[] buf = new byte[256];
                int n = in.read(buf);
                int end = 0;
                while (end < n && buf[end] != 0) {
                    end++;
                }
                name = new String(buf, 0, Math.max(end, 0));
            } catch (IOException e) {
                name = null;
            }
        }
        if (name == null || name.isEmpty()) {
            name = context.getApplicationInfo().processName;
        }
        processName = name;
        return name;
    }

    /** True when this process has the given name (a name starting with ':' is a suffix of the package). */
    public static boolean matchesProcess(Context context, String name) {
        String wanted = name != null && name.startsWith(":") ? context.getPackageName() + name : name;
        return currentProcessName(context).equals(wanted);
    }

    public static boolean isTrackedProcess(Context context, String name) {
        return matchesProcess(context, name);
    }

    /** True in the app's main process. */
    public static boolean checkMainProcess(Context context) {
        return currentProcessName(context).equals(context.getPackageName());
    }

    public static Boolean check(Context context) {
        return checkMainProcess(context);
    }

    // ---- user unlock ----

    public static boolean isUserUnlocked(Context context) {
        return UserManagerCompat.isUserUnlocked(context);
    }

    public static boolean isUserUnlocked() {
        Context app = BaseApplication.instance;
        return app == null || UserManagerCompat.isUserUnlocked(app);
    }

    public static boolean isUnlocked() {
        return isUserUnlocked();
    }

    /** True before the user's first unlock after boot. */
    public static boolean isDirectBoot(Context context) {
        return !UserManagerCompat.isUserUnlocked(context);
    }

    public static boolean isDirectBoot() {
        return !isUserUnlocked();
    }

    public static Boolean isDirectBootMode() {
        return !isUserUnlocked();
    }

    public static Boolean isInDirectBoot(Context context) {
        return isDirectBoot(context);
    }

    /** BackgroundTaskCoroutine kind 22's check: true when the mode's bits are set in flags. */
    public static Boolean evaluate(int flags, int mode) {
        return (flags & mode) == mode;
    }

    // ---- platform helpers ----

    public static void enableGroupDividers(Menu menu) {
        MenuCompat.setGroupDividerEnabled(menu, true);
    }

    /** A Handler whose messages are not synchronized with vsync (asynchronous). */
    public static Handler createAsyncHandler(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
    /**
     * Whether the date/format helpers may reuse their shared Calendar and StringBuilder: only on
     * the main thread, where calls cannot overlap.
     */
    public static boolean isCachingAllowed() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs a text-classifier RemoteAction picked from the menu: sends its PendingIntent. */
    public static void performAction(android.app.RemoteAction action) {
        try {
            action.getActionIntent().send();
        } catch (android.app.PendingIntent.CanceledException e) {
            android.util.Log.e("DirectBootChecker", "RemoteAction cancelled", e);
        }
    }
}
