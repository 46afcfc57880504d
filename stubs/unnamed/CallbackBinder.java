/*
 * Stand-in for the library-private draw-callback binder of ContinuationDispatcher kind 18: binds the holder, then
 * tells the optional listener.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class CallbackBinder {
    public Function1 listener;

    public abstract void bind(DrawCallbackHolder holder);
}
