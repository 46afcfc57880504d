/*
 * Continuation state for TimeRangeViewModel.refresh. When resumed, it stores the result and calls
 * refresh again with itself so the suspended call can continue.
 */
package unnamed;

public final class RefreshContinuation extends InterceptedContinuation {
    public Object result;
    /**
     * Holds the step the suspended call will continue from; its high bit is set on resumption.
     */
    public int label;
    public final TimeRangeViewModel owner;

    public RefreshContinuation(TimeRangeViewModel timeRangeViewModel, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = timeRangeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        TimeRangeViewModel p = this.owner;
        return p.refresh(this);
    }
}
