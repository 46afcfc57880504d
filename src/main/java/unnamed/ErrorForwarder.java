/*
 * Error handler that passes every Throwable to the wrapped ErrorCallback and always reports errors
 * as non-fatal, whatever the error is.
 */
package unnamed;

public final class ErrorForwarder extends ErrorHandlerBase {
    public final ErrorCallback handler;

    public ErrorForwarder(ErrorCallback handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isFatal() {
        return false;
    }

    @Override
    public final void onError(Throwable error) {
        this.handler.invoke(error);
    }
}
