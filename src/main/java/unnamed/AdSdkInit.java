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

    /**
     * The uncaught-exception handler that was the default before the crash filter (CrashReportFilter,
     * kind other than 0) took over: main-thread crashes no rule matches go on to it. Null: dropped.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Installs the crash filter (CoroutineAction kind 6, at licence start-up: a CrashReportFilter of a
     * filtering kind) as the default uncaught-exception handler; the handler it replaces becomes
     * defaultHandler, where crashes no rule matches go on. Under the class lock the filter reads it with.
     */
    public static void register(Thread.UncaughtExceptionHandler filter) {
        synchronized (AdSdkInit.class) {
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            if (previous != filter) {
                defaultHandler = previous;
            }
            Thread.setDefaultUncaughtExceptionHandler(filter);
        }
    }

    /**
     * A crash CrashReportFilter matched to a known system / SDK fault: the application records it
     * (onUncaughtError: rate-limited report, session listeners) instead of the process dying; on the
     * main thread the looper is re-entered (DeviceUtils.runMainLooperForever) so the app lives on.
     */
    public static void handleCrash(BaseApplication application, Thread thread, Throwable th) {
        try {
            if (application != null) {
                application.onUncaughtError(thread, th);
            }
        } catch (Throwable ignored) {
        }
        if (thread == Looper.getMainLooper().getThread()) {
            DeviceUtils.runMainLooperForever();
        }
    }

    /** Starts the ads SDK (AppInit.init: with the app id AdConfig holds; a later call re-initializes harmlessly). */
    public static void initialize() {
        AppInit.init();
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

    /**
     * Writes a user category to DataProvider's cat table (ManageCategoryWnd's add / rename, direct
     * while a batch is open, else from message 50 of PackageUsageHandler): a null original inserts
     * a new user category (sys 0) named name; otherwise the category id's row gets the new name.
     */
    public static void saveCategory(android.content.Context context, String name, String original, int id) {
        android.content.ContentValues values = new android.content.ContentValues(2);
        values.put("name", name);
        if (original == null) {
            values.put("sys", Integer.valueOf(0));
            ContentBatchHelper.insert(context, CategoryUri.CONTENT_URI, values);
        } else {
            ContentBatchHelper.update(context, CategoryUri.CONTENT_URI, values, "cid=?", new String[]{Integer.toString(id)});
        }
    }
}
