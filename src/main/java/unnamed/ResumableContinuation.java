/*
 * Continuation frame for the suspending loadContexts. invokeSuspend stores the resumed value, sets
 * the sign bit of label to mark a resume, and calls loadContexts again with itself.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public final AlignmentKind this$0;
    public Object result;
    public ArrayList taillayout;
    public int label;

    public ResumableContinuation(AlignmentKind applyIndicationTiles, Continuation continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = applyIndicationTiles;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadContexts(null, this);
    }

    /** The awaiting role (WebMessageBridge's task listener): a cancelled task resumes the caller with a CancellationException. */
    public boolean cancel(Throwable cause) {
        resumeWith(kotlin.ResultKt.createFailure(cause != null ? cause : new java.util.concurrent.CancellationException()));
        return true;
    }
}
