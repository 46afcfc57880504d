/*
 * Resumes PlatformAppFunctionService's executeFunction. invokeSuspend stores the incoming result,
 * sets label's top bit, and calls back in with null for the other arguments, passing this object
 * as the continuation.
 */
package unnamed;

import androidx.appfunctions.PlatformAppFunctionService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteFunctionContinuation2 extends ContinuationImpl
{
    public final PlatformAppFunctionService service;

    public int label;
    public Object result;

    public ExecuteFunctionContinuation2(PlatformAppFunctionService service, Continuation completion) {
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
