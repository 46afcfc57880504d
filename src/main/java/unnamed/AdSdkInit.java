/*
 * Where the app's start-up and crash tasks (ExitTask) run: scheduleDelayed posts one to the main
 * thread after a delay; start / init hand one to a background thread; run runs one at once.
 * AdSdkInit is an R8-merged name: its other static roles (handleCrash, saveCategory, postDelayed,
 * isSdkReady, ...) belong to their callers' owners and are added here by them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdSdkInit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private AdSdkInit() {
    }

    public static void scheduleDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void start(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void init(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void run(Runnable task) {
        task.run();
    }
}
