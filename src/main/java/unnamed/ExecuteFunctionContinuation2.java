/*
 * Resumes PlatformAppFunctionService's executeFunction. invokeSuspend stores the incoming result,
 * sets label's top bit, and calls back in with null for the other arguments, passing this object
 * as the continuation.
 */
package unnamed;

import androidx.appfunctions.PlatformAppFunctionService;

public final class ExecuteFunctionContinuation2 extends ContinuationImpl2
{
    public final PlatformAppFunctionService service;

    public int label;
    public Object result;

    public ExecuteFunctionContinuation2(PlatformAppFunctionService service, ResumableContinuation2 completion) {
        super(completion);

        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlatformAppFunctionService._access$executeFunction(this.service, null, null, this);
    }
}
