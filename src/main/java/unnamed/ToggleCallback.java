package unnamed;

/**
 * Forwards a boolean toggle to one of two tasks: true runs onTrue and false runs onFalse.
 * (No caller in the tree; its base BaseCallback / ToggleTask do not exist, so it stands alone.)
 */
public final class ToggleCallback {
    public final TaskRunnable onTrue;
    public final Runnable onFalse;

    public ToggleCallback(TaskRunnable taskRunnable, Runnable taskRunnable2) {
        this.onTrue = taskRunnable;
        this.onFalse = taskRunnable2;
    }

    public final void onToggle(boolean z) {
        if (z) {
            this.onTrue.run();
        } else {
            this.onFalse.run();
        }
    }
}
