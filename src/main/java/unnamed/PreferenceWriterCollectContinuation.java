/*
 * Resumes PreferenceWriter.collect after it suspends. invokeSuspend stores the result, sets
 * label's top bit and re-enters collect with a null collector and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreferenceWriterCollectContinuation extends ContinuationImpl {

    public int label;
    public final PreferenceWriter flow;
    public Object result;


    public PreferenceWriterCollectContinuation(PreferenceWriter flow, Continuation completion) {
        super(completion);
        this.flow = flow;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | 0x80000000;
        return this.flow.collect(null, this);
    }
}
