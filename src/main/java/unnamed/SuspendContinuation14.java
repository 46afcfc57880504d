/*
 * Suspend frame for AuthRetryStep.retry. It holds the resumed result, the state label and two name
 * strings.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation14 extends ContinuationImpl {
    public Object result;
    public int label;
    public String firstName;
    public String secondName;
    public final AuthRetryStep owner;

    public SuspendContinuation14(AuthRetryStep authRetryStep, Continuation continuationImpl2) {
        super(continuationImpl2);
        this.owner = authRetryStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws StepFailureException {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label, then re-enters retry with null
        // arguments and this frame.
        this.label |= Integer.MIN_VALUE;
        Object ref = AuthRetryStep.retry(this.owner, null, null, null, this);
        return ref;
    }
}
