/*
 * A pending ad-load request: the ad format (type) and when it was asked for (time); AdLoader
 * sends it to its ListenerHandler for a retry one second later.
 */
package unnamed;

public final class ScheduledEvent {
    public final int type;
    public final long time;

    public ScheduledEvent(int type, long time) {
        this.type = type;
        this.time = time;
    }
}
