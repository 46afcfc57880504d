/*
 * Continuation for WidgetPrefsStore.saveFilter. When resumed it records the result, sets the top
 * bit of label and calls saveFilter again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation3 extends ContinuationImpl {
    public final WidgetPrefsStore owner;
    public int label;
    public Object result;

    public ResultContinuation3(WidgetPrefsStore host, Continuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = host;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        label |= Integer.MIN_VALUE;
        return owner.saveFilter(null, this);
    }
}
