/*
 * The continuation of DayStatsViewModel.loadData (its suspend state machine): keeps the state label,
 * the result the load resumed with and the load counter across the suspension, and resumes it (loadStep).
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class LoadDataContinuation extends ContinuationImpl {
    public final DayStatsViewModel owner;
    public int label;
    public Object result;
    public Ref.IntRef counter;

    public LoadDataContinuation(DayStatsViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.loadStep(this);
    }
}
