/*
 * Keeps ValueCollector.collectValue suspended, holding a TempFileHandle, a completed flag, the
 * label and the result. When resumed, it sets the sign bit of label and calls collectValue with
 * null and itself.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiverContinuation extends ContinuationImpl {
    public boolean completed;
    public final FlowCollector owner;
    public int label;
    public Object result;
    public TempFileHandle state;

    public ReceiverContinuation(FlowCollector collector, ContinuationImpl $completion) {
        super($completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectValue(null, this);
    }
}
