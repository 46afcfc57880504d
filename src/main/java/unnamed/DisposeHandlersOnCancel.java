/*
 * An error callback that disposes every handler's Disposable, in array order, whenever an error
 * comes in.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements ErrorCallback {
    public final DisposableHandler[] handlers;

    public DisposeHandlersOnCancel(DisposableHandler[] handlers) {
        super();
        this.handlers = handlers;
    }

    @Override
    public final String toString() {
        return "DisposeHandlersOnCancel[" + handlers + "]";
    }

    /**
     * Also callable directly; it is not limited to the error path.
     */
    public final void disposeAll() {
        for (DisposableHandler handler : handlers) {
            Disposable handle = handler.disposable;
            handle.dispose();
        }
    }

    @Override
    public final void onError(Throwable cause) {
        disposeAll();
    }
}
