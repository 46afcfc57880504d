/*
 * Stand-in for the job VisibilityTracker keeps while started (kotlinx Job / DisposableHandle role):
 * cancel (PendingJob) or dispose.
 */
package unnamed;

public interface JobHandle extends PendingJob {
    void dispose();
}
