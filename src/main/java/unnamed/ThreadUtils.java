/*
 * Shared main-thread helpers: a Handler bound to the main Looper and a MainThreadHelper, both
 * created once at class load, plus a check that reports through ContinuationHelper when called
 * from any other thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class ThreadUtils {
    public static final MainThreadHelper helper;
    public static final Handler mainHandler;

    static {
        Handler handler = new Handler(Looper.getMainLooper());
        mainHandler = handler;
        MainThreadHelper b = new MainThreadHelper();
        helper = b;
    }

    public static void assertMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        ContinuationHelper.throwIllegalState("Method must be call on main thread.");
    }
}
