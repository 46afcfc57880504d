/*
 * Base of the small posted tasks (ChartUpdateRunnable, DefaultTask): a Runnable whose work is in
 * run; execute runs it on the calling thread (BackgroundTaskCoroutine kind 23 does so on its
 * dispatcher). The base run does nothing.
 */
package unnamed;

public abstract class TaskBase implements Runnable {
    @Override
    public void run() {
    }

    public final void execute() {
        run();
    }
}
