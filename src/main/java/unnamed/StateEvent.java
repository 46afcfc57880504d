/*
 * A state change waiting to be dispatched: its event code and the time it happened. The
 * foreground-app dispatch (DispatchingCallback) posts a copy again a second later while the ad
 * queue is busy; LambdaDispatcher reads it the same way.
 */
package unnamed;

public final class StateEvent {
    public final int code;
    public final long time;

    public StateEvent(int code, long time) {
        this.code = code;
        this.time = time;
    }
}
