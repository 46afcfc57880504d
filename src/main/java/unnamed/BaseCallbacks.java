/*
 * Base of the app's process-wide callbacks (CrashHandler, LocaleAndTrimCallback): an application
 * SessionListener that can also serve as the uncaught-exception handler. Subclasses override
 * what they handle; a crash reported to the listener goes to reportCrash.
 */
package unnamed;

public abstract class BaseCallbacks implements SessionListener, Thread.UncaughtExceptionHandler {
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    public void onDestroy() {
    }

    public void applyLocale() {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
    }

    public void reportCrash(Thread thread, Throwable throwable) {
    }

    @Override
    public final void onCrash(Thread thread, Throwable throwable) {
        reportCrash(thread, throwable);
    }
}
