/*
 * One point of a day series: the start of its day (or bucket) and a value for it, e.g. a usage
 * duration in milliseconds; -1 marks a day without data. end is the same value boxed, as the sleep
 * charts read it (the end of the night's sleep).
 */
package unnamed;

public final class ChartPoint {
    public final long timestamp;
    public final long value;
    public final Long end;

    public ChartPoint(long timestamp, long value) {
        this.timestamp = timestamp;
        this.value = value;
        this.end = value;
    }

    @Override
    public String toString() {
        return "ChartPoint(timestamp=" + timestamp + ", value=" + value + ")";
    }
}
