/*
 * Immutable record pairing a timestamp and a label with an enabled flag, all set once in the
 * constructor.
 */
package unnamed;

public final class TimedLabel {
    public final boolean enabled;

    public final String label;

    public final long timestamp;

    public TimedLabel(long timestamp, String label,
            boolean enabled) {
        this.label = label;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
