/*
 * Wraps a Runnable together with the when value passed to DelayedTask. run delegates to the
 * Runnable, and toString appends it to the base text.
 */
package unnamed;

public final class DelayedRunnable2 extends DelayedTask {
    public final Runnable task;

    public DelayedRunnable2(Runnable runnable, long when) {
        super(when);
        task = runnable;
    }

    @Override
    public final void run() {
        task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + task;
    }
}
