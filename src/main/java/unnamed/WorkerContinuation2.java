/*
 * Continuation that holds state between resumptions of a suspending call to
 * CoroutineUtils2.runSuspend. invokeSuspend stores the resume result, sets the sign bit of label,
 * and calls runSuspend again with null for every argument except this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public Object context;
    public Object item;
    public Object owner;
    public FlowSource flow;
    public Object callback;
    public Object param1;
    public Object mode;
    public Object repo;
    public Object dispatcher;

    public WorkerContinuation2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtils2.runSuspend(null, null, null, null, null, this);
    }
}
