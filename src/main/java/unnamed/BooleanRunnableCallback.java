/*
 * Routes a boolean result to one of two actions: onResult runs whenTrue for true and whenFalse for
 * false, exactly one per call.
 */
package unnamed;

public final class BooleanRunnableCallback extends BaseCallback {
    public final DelayedRunnable whenTrue;
    public final TaskRunner whenFalse;

    public BooleanRunnableCallback(DelayedRunnable whenTrue, TaskRunner whenFalse) {
        super();
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            this.whenTrue.run();
            return;
        }
        this.whenFalse.run();
    }
}
