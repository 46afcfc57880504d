/*
 * Node that registers itself as the host's current tracker while started and, if the host has a
 * callback, launches a job for it. Stopping clears the host's reference only if it still points
 * here, then disposes the job and drops it.
 */
package unnamed;

public final class VisibilityTracker extends TrackedNode {
    public final TrackerHost host;
    public TrackerJob job;

    public VisibilityTracker(final TrackerHost impressionTracker) {
        host = impressionTracker;
    }

    @Override
    public final void onStop() {
        if (host.current == this) {
            host.current = null;
        }
        final TrackerJob l0;
        if ((l0 = job) != null) {
            l0.dispose();
        }
        job = null;
    }

    @Override
    public final void onStart() {
        final TrackerHost showState;
        (showState = host).current = this;
        if (showState.callback != null) {
            job = NodeLaunch.launch(this, new LambdaDispatcher2(this, showState, (byte) 7));
        }
    }
}
