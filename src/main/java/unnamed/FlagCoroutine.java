/*
 * The continuation frame for WidgetPrefsStore.saveType. On resumption it stores the result, sets
 * the sign bit of flags to mark a resumed call, and calls saveType again with this frame.
 */
package unnamed;

public final class FlagCoroutine extends Continuation2 {
    public Object result;
    public int flags;
    public final WidgetPrefsStore owner;

    public FlagCoroutine(WidgetPrefsStore widgetPrefsStore, Continuation2 continuation) {
        super(continuation);
        this.owner = widgetPrefsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.saveType(null, this);
    }
}
