/*
 * Continuation frame for a suspending collect on a PreferenceWriter; it stores the resumed result
 * and the state label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation4 extends ContinuationImpl {
        
    public final PreferenceWriter flow;
    public Object result;
    public int label;
      
    public CollectContinuation4(PreferenceWriter writer, Continuation continuation) {
        super(continuation);
        this.flow = writer;
    }
      
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the frame as resumed before collect is re-entered
        // with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
