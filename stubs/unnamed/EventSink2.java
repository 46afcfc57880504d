/*
 * Stand-in for a Compose focus-event node (FocusEventModifierNode with its onFocusEvent callback)
 * as ActionLambda2 kind 17 reads it: handler receives each focus interaction. Other users of this
 * name add their members here.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class EventSink2 {
    public Function1 handler;

    protected EventSink2(Function1 handler) {
        this.handler = handler;
    }
}
