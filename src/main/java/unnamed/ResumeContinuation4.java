/*
 * Continuation state for owner.loadSeries: its fields hold the suspended call's values, and
 * resuming it stores the result and calls loadSeries again with this object.
 */
package unnamed;

import java.util.List;

/** @noinspection unused*/
public final class ResumeContinuation4 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChartController owner;
    public int label;
    public CompositionScopeCanceller provider;
    public List pendingList;
    public boolean resumed;
    public CoroutineCallback callback;
    public Object result;

    public ResumeContinuation4(ChartController owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering loadSeries and leaves its lower bits as
        // they were.
        label |= Integer.MIN_VALUE;
        kotlin.reflect.KProperty[] chartSeriesArrays = ChartController.SERIES;
        return owner.loadSeries(null, false, this);
    }
}
