/*
 * Runs with behavior fixed by its constructor: with a Runnable it drops to thread priority 10 and
 * runs the task; with a ThreadGroup it drops to 19 and waits until interrupted.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public final byte mode;

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
        mode = 0;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                super.run();
                return;
            default:
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
                synchronized (this) {
                    try {
                        while (true) {
                            // The endless loop absorbs spurious wakeups and notify calls; only an
                            // interrupt ends it.
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                        // an interrupt lets the thread finish
                    }
                }
                return;
        }
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
        mode = 1;
    }
}
