/*
 * Flow source that keeps another flow in context and emits through the abstract collectInternal.
 * When capacity is -3, collect first merges the caller's context with this flow's
 * coroutineContext. If the merge changes nothing, it calls collectInternal directly. If the merge
 * changes the context but both contexts hold equal ContextKey.KIND_TWO elements, it runs
 * collectInternal through ContentQuery.runSuspendBlock in the merged context. Every other case
 * goes to Source2's collect. produce wraps the producer scope in a ChannelScope and calls
 * collectInternal.
 */
package unnamed;

public abstract class ChannelFlow extends Source2 {

    /**
     * Holds the Flow2 given as the constructor's first argument; in this class it is read only by
     * toString.
     */
    public final Flow2 context;

    public ChannelFlow(final Flow2 flow, final CoroutineContext context, final int capacity, final int onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.context = flow;
    }

    /**
     * All three paths that emit values (both branches of the direct collect and produce) end up
     * here.
     */
    public abstract Object collectInternal(final Flow flow, final Continuation3 continuation);

    @Override
    public final Object collect(final Flow collector, final Continuation3 completion) {
        if (this.capacity == -3) {
            final CoroutineContext collectContext = completion.getContext();
            final CoroutineContext newContext;
            // A false fold result means plain plus is enough; otherwise AdUtils.mergeContexts
            // combines the two contexts.
            if ((!(Boolean) this.coroutineContext.fold(Boolean.FALSE, new FoldFunction(14, (byte) 0)))) {
                newContext = collectContext.plus(this.coroutineContext);
            } else {
                newContext = AdUtils.mergeContexts(collectContext, this.coroutineContext, false);
            }
            // When merging leaves the caller's context unchanged, no switch is needed and the
            // collector runs in the caller's coroutine.
            if (UiUtils.objectsEqual(newContext, collectContext)) {
                final Object collected = this.collectInternal(collector, completion);
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            } else {
                if (UiUtils.objectsEqual(newContext.get(ContextKey.KIND_TWO), collectContext.get(ContextKey.KIND_TWO))) {
                    final CoroutineContext collectContextWithJob = completion.getContext();
                    // ChannelScope and SafeFlowCollector collectors are used as they are; any
                    // other is wrapped in a DistinctUntilChangedFlow with the caller's context.
                    final Flow collectorDistinct = collector instanceof ChannelScope
                            || collector instanceof SafeFlowCollector ? collector :
                            new DistinctUntilChangedFlow(collector, collectContextWithJob);
                    // The third argument is newContext folded from 0 with
                    // MergedStaticHelpers.threadStateFold, the same fold updateThreadContext2
                    // uses.
                    final Object result = ContentQuery.runSuspendBlock(
                            newContext,
                            collectorDistinct,
                            newContext.fold(0, MergedStaticHelpers.threadStateFold),
                            new SearchLambda(this, null, 8),
                            completion
                    );
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                }
            }
        }

        // Reached for any capacity other than -3, and when the KIND_TWO elements differ.
        final Object collected = super.collect(collector, completion);
        // Any result other than COROUTINE_SUSPENDED becomes Unit.INSTANCE, so callers see only the
        // suspension marker or Unit.
        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;

    }

    @Override
    public final Object produce(final ProducerScope scope, final Continuation3 completion) {
        final Object collected = this.collectInternal(new ChannelScope(scope), completion);
        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return this.context + " -> " + super.toString();
    }
}
