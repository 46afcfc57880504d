/*
 * Immutable record of a code, a name and start and end times. The constructor takes its parameters
 * in a different order from the fields.
 */
package unnamed;

public final class TimedValue2 {
    public final int code;
    public final String name;
    public final long startTime;
    public final long endTime;

    public TimedValue2(long startTime, String name, long endTime, int code) {
        this.code = code;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
