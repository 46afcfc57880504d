/*
 * Resumes AppFunctionExecutor.execute. invokeSuspend records the result, sets label's top bit and
 * re-enters execute with this object; nothing here sets holder or argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation5 extends ContinuationImpl
{
    public final AppFunctionExecutor outer;

    public int label;
    public Object result;

    public LockHolder holder;
    public AppFunctionState argument;

    public ResumeContinuation5(AppFunctionExecutor outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return this.outer.execute(null, this);
    }
}
