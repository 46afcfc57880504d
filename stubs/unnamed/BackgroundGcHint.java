/*
 * Stand-in for the library-internal step CrashHandler's trim-memory kinds run after emptying their
 * caches: a garbage-collection hint on a background thread (the kinds are constructed nowhere in
 * the app).
 */
package unnamed;

public final class BackgroundGcHint {
    private BackgroundGcHint() {
    }

    public static void launchInBackground(Object unused) {
        new Thread(System::gc, "trim-memory").start();
    }
}
