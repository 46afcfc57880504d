/*
 * Stand-in for the library-private callback holder two R8 hubs reach: TaskDispatcher(14) keeps one
 * built as (1, that dispatcher); IndexedFunction kind 16 runs its cached callback when one is set.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CallbackHolder {
    public final int kind;
    public final Object owner;
    /** The callback to run, or null while none is cached. */
    public Function0 cachedResult;

    public CallbackHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
