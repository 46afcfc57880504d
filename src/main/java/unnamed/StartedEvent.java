/*
 * Posted on EventBus2 when the tracking service (BgSrvc) has started.
 */
package unnamed;

public final class StartedEvent {
    public static final StartedEvent STARTED = new StartedEvent();
}
