/*
 * Event carrying a final enabled flag and a final long timestamp.
 */
package unnamed;

public final class TimestampedFlag extends BaseEvent {
    public final boolean enabled;
    public final long timestamp;

    public TimestampedFlag(long timestamp, boolean enabled) {
        this.timestamp = timestamp;
        this.enabled = enabled;
    }
}
