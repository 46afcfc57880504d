/*
 * Coroutine body that reloads usage statistics for a CategoryUsageViewModel. It aggregates usage
 * over the seven days ending at the model's saved time and posts the result to usageLiveData.
 * create copies the step for a new completion, and invoke builds a fresh copy, runs it and returns
 * Unit.
 */
package unnamed;

public final class SuspendProcessor extends AritySuspendLambda implements Function2 {

    public final CategoryUsageScreen.CategoryUsageViewModel state;

    /**
     * @param completion The continuation to resume the real computation when the suspending block is completed.
     */
    public SuspendProcessor(
            CategoryUsageScreen.CategoryUsageViewModel state,
            Continuation3 completion
    ) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation3 create(Object value, Continuation3 completion) {
        return new SuspendProcessor(state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        final SuspendProcessor processor = (SuspendProcessor) create(scope, (Continuation3) continuation);
        final Unit unit = Unit.INSTANCE;
        processor.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultHelper.throwOnFailure(o);
        final UsageAggregator stats = new UsageAggregator(0);
        final CategoryUsageScreen.CategoryUsageViewModel state = this.state;
        // The window starts seven days before getSavedTime() and ends at it, so a saved time on
        // day 10 covers days 3 to 10.
        stats.loadUsage(state.context, DateSizeUtils.addDays(-7, state.getSavedTime()),
                state.getSavedTime());
        // LiveData.setValue is called directly, so this body has to run on the main thread.
        state.usageLiveData.setValue(stats);
        return Unit.INSTANCE;
    }
}
