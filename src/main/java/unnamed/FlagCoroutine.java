/*
 * The continuation frame for WidgetPrefsStore.saveType. On resumption it stores the result, sets
 * the sign bit of flags to mark a resumed call, and calls saveType again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagCoroutine extends ContinuationImpl {
    public Object result;
    public int flags;
    public final WidgetPrefsStore owner;

    public FlagCoroutine(WidgetPrefsStore widgetPrefsStore, Continuation continuation) {
        super(continuation);
        this.owner = widgetPrefsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.saveType(0, this);
    }
}
