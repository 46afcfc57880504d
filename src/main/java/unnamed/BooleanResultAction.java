/*
 * Reports a fixed outcome, chosen by mode at construction, to a callback and to optional result
 * handlers.
 */
package unnamed;

public final class BooleanResultAction implements CloseBlock {

    // 0 reports success, any other value reports failure
    public final byte mode;
    public final fvb callback;
    public final ResultHandlers handlers;
    public BooleanResultAction(fvb callback, ResultHandlers handlers, byte mode) {
        this.mode = mode;
        this.callback = callback;
        this.handlers = handlers;
    }

    @Override
    public final Object invoke() {
        // Mode 0 sends true to callback and runs onSuccess if it is set. Any other mode sends
        // false, passes an empty message to onMessage and runs onFailure if it is set.
        switch(this.mode) {
            case 0:
                callback.invoke(true);
                if( handlers != null) {
                    CloseBlock block;
                    if ((block = handlers.onSuccess) != null) {
                        block.invoke();
                    }
                }
                break;

            // When handlers is non-null, its onMessage must be non-null here, because it is called
            // without a check.
            default:
                callback.invoke(false);
                if( handlers != null) {
                    handlers.onMessage.invoke("");
                }
                if( handlers != null) {
                    CloseBlock block;
                    if ((block = handlers.onFailure) != null) {
                        block.invoke();
                    }
                }
                break;
        }
        return kc0.鷫;
    }
}
