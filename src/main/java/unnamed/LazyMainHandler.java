/*
 * One main-looper Handler shared by posted runnables, created on first use (callers check
 * handler, then create it under lock).
 */
package unnamed;

import android.os.Handler;

public final class LazyMainHandler {
    public static volatile Handler handler;
    public static final Object lock = new Object();
}
