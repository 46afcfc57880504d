/*
 * Posted on EventBus2 when the tracking service (BgSrvc) has stopped.
 */
package unnamed;

public final class StoppedEvent {
    public static final StoppedEvent STOPPED = new StoppedEvent();
}
