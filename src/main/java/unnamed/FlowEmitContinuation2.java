/*
 * Suspend lambda that loads usage statistics for the seven days ending at the view model's current
 * time and posts the filled cache to pendingLoad. invoke builds a new continuation for each call
 * and runs its body straight through, since that body contains no suspension point.
 */
package unnamed;

public final class FlowEmitContinuation2 extends SuspendLambdaBase implements BinaryInvoker {
    public final CategoryUsageFragment.UsageTimeViewModel owner;

    public FlowEmitContinuation2(CategoryUsageFragment.UsageTimeViewModel owner, ResumableContinuation2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final ResumableContinuation2 create(ResumableContinuation2 completion, Object value) {
        return new FlowEmitContinuation2(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope)obj;
        FlowEmitContinuation2 continuation = (FlowEmitContinuation2)this.create((ResumableContinuation2)obj2, scope);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        UsageStatsCache usageStats = new UsageStatsCache(0);

        CategoryUsageFragment.UsageTimeViewModel viewModel = this.owner;
        // addDays(-7, t) gives the window start; if t falls on day D, the load covers D-7 through
        // t.
        long after = DateUtil.addDays(-7, viewModel.getTime());
        long before = viewModel.getTime();
        usageStats.load(viewModel.source, after, before);
        // The cache is posted only after load returns, so receivers get a filled object.
        viewModel.pendingLoad.postValue(usageStats);
        return Unit.INSTANCE;
    }
}
