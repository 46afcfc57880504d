/*
 * Holds the state of a suspended IconBackup.execute call. The job, scope, flow and dispatcher
 * fields carry values across a suspension, and label records the resume point. On resumption,
 * invokeSuspend stores the incoming result, sets the sign bit of label and calls execute again
 * with this object as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendInvoker extends ContinuationImpl {
    public Object result;

    public JobHandle job;

    public CoroutineScope scope;

    public FlowSource flow;

    public TaskDispatcher dispatcher;

    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is changed; the lower bits of label are left as they were before
        // execute is re-entered.
        this.label |= Integer.MIN_VALUE;
        return IconBackup.execute(null, null, 0L, null, this);
    }

    public SuspendInvoker(Continuation resumableContinuation2) {
        super(resumableContinuation2);
    }
}
