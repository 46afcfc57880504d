/*
 * Stand-in for the job VisibilityTracker keeps while started (kotlinx Job / DisposableHandle role):
 * cancel (PendingJob) or dispose.
 */
package unnamed;

public interface TrackerJob extends PendingJob {
    void dispose();
}
