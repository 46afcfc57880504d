package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

/**
 * A supervisor job: a failing child does not cancel it or its other children.
 */
public final class NoRetryPolicy extends JobImpl {
    @Override public final boolean childCancelled(Throwable th) {
        return false;
    }

    public NoRetryPolicy(Job t) {
        super(t);
    }
}
