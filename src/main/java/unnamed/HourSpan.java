/*
 * A run of hours of one day, startHour inclusive to endHour exclusive (0..24), with the battery
 * percent dropped over it (DailyReportCollector's heavy-drain windows).
 */
package unnamed;

public final class HourSpan {
    public final int startHour;
    public final int endHour;
    public final int total;

    public HourSpan(int startHour, int endHour, int total) {
        this.startHour = startHour;
        this.endHour = endHour;
        this.total = total;
    }
}
