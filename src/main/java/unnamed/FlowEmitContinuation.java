/*
 * Holds the suspended state of one DispatchingSuspendLambda.emit call. The label, savedArg and
 * result fields survive across suspension, and invokeSuspend resumes the call by re-entering emit
 * with this same continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final DispatchingSuspendLambda flow;
    public Object result;
    public int label;
    public int resumeFlags;
    public Object savedArg;

    public FlowEmitContinuation(DispatchingSuspendLambda flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of resumeFlags marks this call as a resumption, so emit can tell it
        // apart from a fresh call.
        this.resumeFlags |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
