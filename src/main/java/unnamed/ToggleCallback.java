package unnamed;

/**
 * Forwards a boolean toggle to one of two tasks: true runs onTrue and false runs onFalse.
 */
public final class ToggleCallback extends BaseCallback {
    public final TaskRunnable onTrue;
    public final ToggleTask onFalse;

    public ToggleCallback(TaskRunnable taskRunnable, ToggleTask taskRunnable2) {
        this.onTrue = taskRunnable;
        this.onFalse = taskRunnable2;
    }

    @Override
    public final void onToggle(boolean z) {
        if (z) {
            this.onTrue.run();
        } else {
            this.onFalse.run();
        }
    }
}
