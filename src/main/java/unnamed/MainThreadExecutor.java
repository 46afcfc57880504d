/*
 * Runs submitted tasks in a way chosen by mode: posting through a HandlerWrapper on a given Looper
 * or the main Looper, or through a ConfigSource's handler. Mode 0 instead treats target as a
 * ThreadLocal depth counter, running tasks inline until nesting passes 15 and then handing them to
 * a background executor.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final byte mode;
    public Object target;

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                // Runs inline up to a nesting depth of 15, then hands off to the background executor.
                ThreadLocal local = (ThreadLocal) target;
                Integer current = (Integer) local.get();
                // A missing value means depth 0, so the first call stores 1 and runs inline; the
                // sixteenth nested call stores 16 and is handed off.
                int depth = current == null ? 0 : current;
                local.set(depth + 1);
                try {
                    if (depth + 1 <= 15) {
                        runnable.run();
                    } else {
                        ExecutorHolder.instance.backgroundExecutor.execute(runnable);
                    }
                } finally {
                    // Runs even if the task throws, so the depth never stays raised after an
                    // exception.
                    exitDepth();
                }
                break;
            case 1:
                ((HandlerWrapper) target).post(runnable);
                break;
            case 2:
                ((ConfigSource) target).handler.post(runnable);
                break;
            // Mode 3, from the no-argument constructor, lands here and posts to the main Looper.
            default:
                ((HandlerWrapper) target).post(runnable);
                break;
        }
    }

    public MainThreadExecutor(ConfigSource config) {
        mode = 2;
        target = config;
    }

    public MainThreadExecutor(Looper looper) {
        mode = 1;
        target = new HandlerWrapper(looper, (byte) 4);
    }

    public MainThreadExecutor() {
        mode = 3;
        target = new HandlerWrapper(Looper.getMainLooper(), (byte) 2);
    }

    /**
     * Valid only in mode 0, as it casts target to ThreadLocal; at zero the entry is removed rather
     * than stored.
     */
    public void exitDepth() {
        ThreadLocal local = (ThreadLocal) target;
        Integer current = (Integer) local.get();
        int depth = current == null ? 0 : current;
        int next = depth - 1;
        if (next == 0) {
            local.remove();
        } else {
            local.set(next);
        }
    }
}
