/*
 * Stand-in for the state VisibilityTracker registers itself with: the current tracker, the
 * callback that makes a started tracker launch its job, and the running task that
 * LambdaDispatcher2 kind 7 cancels with the job.
 */
package unnamed;

public class TrackerHost {
    public VisibilityTracker current;
    public Object callback;
    public TrackerTask task;
}
