/*
 * Holds the suspended state of WorkUtils.findWorkInfo, including the WorkUtils it reads from.
 * Resuming records the value and calls findWorkInfo again on the owner with this object as its
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindWorkInfoState extends ContinuationImpl {
    public Object result;

    public int resultFlags;

    public WorkUtils source;
    public final WorkUtils owner;

    public FindWorkInfoState(WorkUtils owner, Continuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.findWorkInfo(null, null, this);
    }
}
