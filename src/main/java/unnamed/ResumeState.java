/*
 * Continuation frame holding owner, resumeLabel and result. On resume it stores the result, sets
 * resumeLabel's top bit and re-enters IndexChecks.resume with itself.
 */
package unnamed;

public final class ResumeState extends ContinuationImpl2 {
    public PackedStateCoroutine owner;
    public int resumeLabel;
    public Object result;

    public ResumeState(ResumableContinuation2 con) {
        super(con);
    }

    @Override public final Object invokeSuspend(Object r) {
        this.result = r;
        this.resumeLabel |= 0x80000000;
        return IndexChecks.resume(null, null, this);
    }
}
