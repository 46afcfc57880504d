/*
 * Continuation for GenAiPromptCache.isFeatureEnabled. On resume it records the result, sets the
 * sign bit of label, and calls isFeatureEnabled again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureCheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GenAiPromptCache owner;

    public FeatureCheckContinuation(GenAiPromptCache cache, Continuation continuation) {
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
