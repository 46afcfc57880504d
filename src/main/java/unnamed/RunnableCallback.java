package unnamed;

public final class RunnableCallback extends ToggleCallback {
    public final Runnable action;

    public RunnableCallback(Runnable runnable) {
        super();
        this.action = runnable;
    }

    @Override
    public final void onChanged(boolean z) {
        if (z) {
            this.action.run();
        }
    }
}
