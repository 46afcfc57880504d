/*
 * Continuation for FileJobTracker.collect that keeps the state flow, job, label and last result
 * between suspensions. invokeSuspend stores the result, sets label's sign bit and calls collect
 * again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowCollector extends ContinuationImpl {
    public JsonPrefsStore stateFlow;
    public Dispatcher job;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FileJobTracker.collect(null, this);
    }

    public StateFlowCollector(Continuation completion) {
        super(completion);
    }
}
