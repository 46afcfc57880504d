package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

/**
 * Holds an optional callback and passes this holder to it when dispatch is called. Subclasses
 * supply draw, and they may override getCallback to change which callback dispatch uses.
 */
public abstract class DrawCallbackHolder {
    public ContinuationDispatcher callback;

    public final void dispatch() {
        // dispatch reads the callback through getCallback rather than the field, so overrides
        // apply. When there is no callback, dispatch does nothing.
        Function1 callback = getCallback();
        if (callback != null) {
            callback.invoke(this);
        }
    }

    public abstract void draw(DrawScope drawScope);

    public Function1 getCallback() {
        return this.callback;
    }

    public void setCallback(ContinuationDispatcher continuationDispatcher) {
        this.callback = continuationDispatcher;
    }
}
