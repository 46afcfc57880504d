/*
 * Stand-in for the tracker of SwitchedTask kind 9: running once started, stopped once stopped.
 */
package unnamed;

public final class UsageTracker {
    private volatile boolean running, stopped;

    public void start() {
        running = true;
        stopped = false;
    }

    public void stop() {
        stopped = true;
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isStopped() {
        return stopped;
    }
}
