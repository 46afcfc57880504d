/*
 * Resumes AppFunctionExecutor.execute. invokeSuspend records the result, sets label's top bit and
 * re-enters execute with this object; nothing here sets holder or argument.
 */
package unnamed;

public final class ResumeContinuation5 extends ContinuationImpl2
{
    public final AppFunctionExecutor outer;

    public int label;
    public Object result;

    public LockHolder holder;
    public AppFunctionState argument;

    public ResumeContinuation5(AppFunctionExecutor outer, ContinuationImpl2 completion) {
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
