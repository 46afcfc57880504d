/*
 * Stand-in for Compose's private layout-rect callback node (Modifier.onLayoutRectChanged) as
 * IndexedFunction kinds 1 (attach: register or schedule its callback) and 2 (detach: drop the
 * listener set cached under its key) read it: attached state, owner, callback holder, lookup key.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class RectCallbackNode {
    public RectCallbackOwner owner;
    public Holder holder;
    public LookupKey lookupKey;

    public abstract boolean isAttached();

    /** The node's callback slot: the registered callback (source) and a value already delivered. */
    public interface Holder {
        Function1 getSource();

        Object getValue();
    }
}
