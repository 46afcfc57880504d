/*
 * Continuation frame for a suspending ReviewState.run call: on resume it keeps the result, sets
 * the sign bit of state and calls run again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation3 extends ContinuationImpl {
    public Object result;
    public int state;
    public final ReviewState this$0;

    public ResumableContinuation3(ReviewState reviewState, Continuation continuation) {
        super(continuation);
        this.this$0 = reviewState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.run(null, this);
    }
}
