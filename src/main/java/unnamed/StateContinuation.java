/*
 * Continuation for the GlanceStateCache.loadState suspend call: it stores the result, sets the top
 * bit of label and calls loadState again with itself, so loading resumes from the saved state.
 */
package unnamed;

import androidx.glance.GlanceId;

public final class StateContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final GlanceStateCache this$0;
    public GlanceId glanceId;

    public StateContinuation(GlanceStateCache stateCache, Continuation2 continuation) {
        super(continuation);
        this.this$0 = stateCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.loadState(null, null, this);
    }
}
