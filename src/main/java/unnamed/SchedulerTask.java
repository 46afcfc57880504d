/*
 * A scheduler task that pairs a Runnable with a submit time and a blocking flag kept by
 * SchedulerTaskBase. run only delegates to the Runnable.
 */
package unnamed;

public final class SchedulerTask extends SchedulerTaskBase {
    public final Runnable block;

    public SchedulerTask(Runnable block, long submitTime, boolean blocking) {
        super(submitTime, blocking);
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        // The label is "Task[", then the runnable's simple class name, "@", its identity hash, the
        // submit time, and the Blocking or Non-blocking flag passed with ']'.
        StringBuilder sb = new StringBuilder("Task[");
        Runnable runnable = this.block;
        return ErrorLogger.appendFlags(sb.append(runnable.getClass().getSimpleName()).append('@')
                .append(IdentityUtils.hashOf(runnable)).append(", ").append(this.submitTime).append(", "),
                this.blocking ? "Blocking" : "Non-blocking", ']');
    }
}
