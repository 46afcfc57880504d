/*
 * Forwards cleanup, event, reset and result callbacks unchanged to a TaskDelegate, and owns an
 * AsyncTaskBridge bound to itself.
 */
package unnamed;

public final class TaskCallbacks extends CoroutineUtils {

    public final TaskDelegate delegate;
    public final AsyncTaskBridge asyncHelper;

    static {
        new CircularDeque();
    }

    public TaskCallbacks(TaskDelegate delegate) {
        this.delegate = delegate;
        // The bridge gets this wrapper rather than the delegate, so its calls pass through the
        // forwarding overrides here.
        this.asyncHelper = new AsyncTaskBridge(this);
    }

    @Override
    public final void onCleanup() {
        delegate.onCleanup();
    }

    @Override
    public final void onEventArgs(Object... args) {
        delegate.onEventArgs(args);
    }

    @Override
    public final Object invokeArgs(Object... params) {
        throw null;
    }

    @Override
    public final void onReset() {
        delegate.onReset();
    }

    @Override
    public final void accept(Object result) {
        delegate.accept(result);
    }
}
