/*
 * Stores the resumed result, sets the sign bit of label, and calls emitter.emit again with this
 * object as its continuation, passing null as the value.
 */
package unnamed;

/**
 * Continuation that re-enters the collector's emit call when resumed.
 */
public final class ResumableEmit extends InterceptedContinuation {
    public Object result;
    public int label;
    public final DistinctCollector emitter;

    public ResumableEmit(DistinctCollector emitter, Continuation3 completion) {
        super(completion);
        this.emitter = emitter;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
