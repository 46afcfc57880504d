/*
 * Continuation frame holding owner, resumeLabel and result. On resume it stores the result, sets
 * resumeLabel's top bit and re-enters IndexChecks.resume with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {
    public PackedStateCoroutine owner;
    public int resumeLabel;
    public Object result;

    public ResumeState(Continuation con) {
        super(con);
    }

    @Override public final Object invokeSuspend(Object r) {
        this.result = r;
        this.resumeLabel |= 0x80000000;
        return IndexChecks.resume(null, null, this);
    }
}
