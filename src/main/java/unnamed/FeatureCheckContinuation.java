/*
 * Continuation for GenAiPromptCache.isFeatureEnabled. On resume it records the result, sets the
 * sign bit of label, and calls isFeatureEnabled again with itself.
 */
package unnamed;

public final class FeatureCheckContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final GenAiPromptCache owner;

    public FeatureCheckContinuation(GenAiPromptCache cache, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = cache;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return owner.isFeatureEnabled(this);
    }
}
