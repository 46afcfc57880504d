/*
 * The app's main-thread handler (not bound to a window) and runOnMainThread: runs the task at once
 * when called on the main thread, else posts it there.
 */
package unnamed;

import android.os.Looper;

public final class UiThread {
    public static final UiHandler handler = new UiHandler(null);

    private UiThread() {
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
