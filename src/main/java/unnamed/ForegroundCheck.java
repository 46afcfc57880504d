/*
 * Callable that reports whether this process's importance, read through
 * ActivityManager.getMyMemoryState, is at or below a given limit.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.concurrent.Callable;

public final class ForegroundCheck implements Callable {
    public final int maxImportance;

    public ForegroundCheck(int maxImportance) {
        this.maxImportance = maxImportance;
    }

    @Override
    public final Object call() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        // Lower importance values mean a more prominent process. For example, importance 100
        // (foreground) with a limit of 200 returns true.
        return runningAppProcessInfo.importance <= maxImportance;
    }
}
