package unnamed;

public final class StateFlowCollector extends InterceptedContinuation {
    public JsonPrefsStore stateFlow;
    public Dispatcher job;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and stores the resumed value, then re-enters collect with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return FileJobTracker.collect(null, this);
    }

    public StateFlowCollector(CoroutineContinuation completion) {
        super(completion);
    }
}
