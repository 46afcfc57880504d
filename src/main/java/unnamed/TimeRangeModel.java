/*
 * Dashboard card state for a span of days: fromTime to toTime (both instants, toTime usually the
 * end of the selected day). time follows toTime.
 */
package unnamed;

public class TimeRangeModel extends DashTimeModel {
    public long fromTime;
    public long toTime;

    public final long getFromTime() {
        return fromTime;
    }

    public final long getToTime() {
        return toTime;
    }

    public final void setRange(long fromTime, long toTime) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.time = toTime;
    }
}
