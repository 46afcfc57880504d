package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

/**
 * A supervisor job: the failure of one child does not cancel this job or its other children.
 */
public final class SupervisorJobImpl extends JobImpl {
    public SupervisorJobImpl(Job parent) {
        super(parent);
    }

    /**
     * Returns false for every throwable, including null, so a failing child is not propagated.
     */
    @Override
    public boolean childCancelled(Throwable th) {
        return false;
    }
}
