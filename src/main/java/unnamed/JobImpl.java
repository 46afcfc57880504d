/*
 * Completable job that reports completion on cancel and decides once, at construction, whether
 * exceptions are handled by searching up its ancestor jobs.
 */
package unnamed;

public class JobImpl extends JobSupport implements CompletableJob {
    public final boolean handlesException;

    @Override
    public final boolean complete() {
        // Completes with Unit as the result; the return value comes straight from makeCompleting.
        return makeCompleting(Unit.INSTANCE);
    }

    @Override
    public final boolean getOnCancelComplete() {
        return true;
    }

    @Override
    public final boolean getHandlesException() {
        return handlesException;
    }

    public JobImpl(Job cancelRecord) {
        super(true);
        // The parent must be attached first, because the ancestor walk below starts from
        // getParentHandle.
        initParentJob(cancelRecord);
        JobSupport coroutine;
        ChildHandle supportReq = getParentHandle();
        JobNode appHolder = supportReq instanceof ChildHandleNode ? (ChildHandleNode) supportReq : null;
        // Climbs parent handles: the flag becomes true at the first ancestor reporting it, and
        // false once a handle is not a ChildHandleNode or holds no job.
        if (appHolder != null && (coroutine = appHolder.job) != null) {
            // Walk up the parent chain looking for a job that handles exceptions
            do {
                if (coroutine.getHandlesException()) {
                    handlesException = true;
                    return;
                }
                supportReq = coroutine.getParentHandle();
                appHolder = supportReq instanceof ChildHandleNode ? (ChildHandleNode) supportReq : null;
                if (appHolder == null) {
                    break;
                }
                coroutine = appHolder.job;
            } while (coroutine != null);
        }
        handlesException = false;
    }
}
