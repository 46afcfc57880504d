/*
 * A request to reload one screen's content: TaskSuspendLambda kind 0 refreshes its target (event) on the
 * dispatcher it was launched on.
 */
package unnamed;

public final class RefreshRequest {
    public final Refreshable event;

    public RefreshRequest(Refreshable event) {
        this.event = event;
    }
}
