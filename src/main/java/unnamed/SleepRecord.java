/*
 * One day of the sleep charts: the start time of the day's longest screen-off stretch and its
 * duration, or (day start, -1) for a day without one. flag is the duration as the sleep curve
 * (SleepChartRenderer) tests it: -1 marks a day without a value.
 */
package unnamed;

public class SleepRecord {
    public final long timeMillis;
    public final long durationMillis;
    public final long flag;

    public SleepRecord(long timeMillis, long durationMillis) {
        this.timeMillis = timeMillis;
        this.durationMillis = durationMillis;
        this.flag = durationMillis;
    }
}
