package unnamed;

public final class WorkerContinuation2 extends ContinuationImpl2 {
    public int label;
    public Object result;
    public Object context;
    public Object item;
    public Object owner;
    public FlowSource flow;
    public Object callback;
    public Object param1;
    public Object mode;
    public Object repo;
    public Object dispatcher;

    public WorkerContinuation2(ResumableContinuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtils2.runSuspend(null, null, null, null, null, this);
    }
}
