/*
 * One step of the startup sequence run by a StartupRunner on its Constants host. execute must end
 * in exactly one of: proceed() (go on at once), a hold on the host's startup (a screen or dialog
 * resumes it later), or markPending with a callback that later calls complete() and proceed().
 */
package unnamed;

public abstract class StartupStep {
    public StartupRunner runner;
    /** Set while the step waits for a callback (see markPending). */
    public boolean pending;

    public abstract void execute(Constants act);

    /** Marks the step as waiting for a callback to finish it. */
    public static void markPending(StartupStep step) {
        step.pending = true;
    }

    /** The step's callback work is over. */
    public final void complete() {
        pending = false;
    }

    /** Moves the sequence on to the next step. */
    public final void proceed() {
        pending = false;
        if (runner != null) {
            runner.proceed(this);
        }
    }
}
