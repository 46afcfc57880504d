/*
 * Resumes PreferenceWriter.collect after it suspends. invokeSuspend stores the result, sets
 * label's top bit and re-enters collect with a null collector and itself.
 */
package unnamed;

public final class FlowCollectorContinuation extends ContinuationImpl2 {

    public int label;
    public final PreferenceWriter flow;
    public Object result;


    public FlowCollectorContinuation(PreferenceWriter flow, ResumableContinuation2 completion) {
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
