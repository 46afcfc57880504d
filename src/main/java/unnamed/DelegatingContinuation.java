/*
 * Continuation object that resumes CacheCleaner.clean after a suspension.
 */
package unnamed;

public final class DelegatingContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final CacheCleaner owner;
    public int suspendFlags;

    public DelegatingContinuation(CacheCleaner cacheCleaner, ContinuationImpl2 completion) {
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
