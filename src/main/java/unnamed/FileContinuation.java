/*
 * Continuation frame for UsageStatsHelper.readFileSafely. On resume it stores the result, sets the
 * sign bit of state, and re-enters readFileSafely with itself, so the call continues from the
 * saved state.
 */
package unnamed;

import java.io.File;

public final class FileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FileContinuation(ResumableContinuation2 completion) {
        super(completion);
    }

    /** The frame readFileSafely makes for a caller's plain continuation. */
    public FileContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    public File file;
    public int state;
    public Object result;

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        this.state |= Integer.MIN_VALUE;

        return UsageStatsHelper.readFileSafely(null, null, this);
    }

}
