/*
 * Continuation object that resumes CacheCleaner.clean after a suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CacheCleaner owner;
    public int suspendFlags;

    public DelegatingContinuation(CacheCleaner cacheCleaner, Continuation completion) {
        super(completion);
        this.owner = cacheCleaner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Here suspendFlags gets the sign bit rather than label, and clean is re-entered with null
        // as its first argument and this object as the continuation.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.clean(null, this);
    }
}
