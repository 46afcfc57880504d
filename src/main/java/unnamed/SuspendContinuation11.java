/*
 * Continuation for Repository.fetch. Each resume stores the result and re-enters fetch with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation11 extends ContinuationImpl {
    public Object result;
    public int label;
    public final Repository owner;

    public SuspendContinuation11(Repository repository, Continuation continuation2) {
        super(continuation2);
        this.owner = repository;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its low bits, so fetch can tell a resumed call from
        // a first call.
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(null, this);
    }
}
