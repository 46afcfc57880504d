/*
 * One state of the dashboard's checks card (DashboardCardFragment's model posts it on its events,
 * ChartBinder kind 1 shows it): the days of the bars (labels), the count of each day (values), the
 * largest count (maxValue), and count, the daily average the card's "average" line shows (over the
 * days with a non-zero count; 0 hides the line).
 */
package unnamed;

import java.util.List;

public final class PrefsEvent {
    public final List labels;
    public final List values;
    public final int maxValue;
    public final int count;

    public PrefsEvent(List labels, List values, int maxValue) {
        this.labels = labels;
        this.values = values;
        this.maxValue = maxValue;
        long sum = 0L;
        int days = 0;
        if (values != null) {
            for (Object value : values) {
                if (value instanceof Number && ((Number) value).intValue() != 0) {
                    sum += ((Number) value).intValue();
                    days++;
                }
            }
        }
        this.count = days == 0 ? 0 : (int) (sum / days);
    }
}
