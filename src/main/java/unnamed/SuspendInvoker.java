package unnamed;

public final class SuspendInvoker extends ContinuationImpl2 {
    public Object result;

    public JobHandle job;

    public TaskScope scope;

    public FlowSource flow;

    public TaskDispatcher dispatcher;

    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return IconBackup.execute(null, null, 0L, null, this);
    }

    public SuspendInvoker(ResumableContinuation2 resumableContinuation2) {
        super(resumableContinuation2);
    }
}
