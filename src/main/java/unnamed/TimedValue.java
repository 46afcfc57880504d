/*
 * Immutable holder of one long timestamp fixed at construction.
 */
package unnamed;

public final class TimedValue
{
    public final long timestamp;

    public TimedValue(final long timestamp) {
        this.timestamp = timestamp;
    }
}
