/*
 * The battery section of a daily report: the day's total drop in percent, the previous day's drop
 * (0 when unknown), the number of charging sessions and the percent recharged, the heavy-drain
 * windows (BatteryTimeframeMetric) and whether any battery history was found for the day.
 */
package unnamed;

import java.util.List;

public final class HourlyUsage {
    public final int totalDrop;
    public final int previousDayDrop;
    public final int chargeCount;
    public final int totalCharge;
    public final List<BatteryTimeframeMetric> timeframes;
    public final boolean hasData;

    public HourlyUsage(int totalDrop, int previousDayDrop, int chargeCount, int totalCharge,
            List<BatteryTimeframeMetric> timeframes, boolean hasData) {
        this.totalDrop = totalDrop;
        this.previousDayDrop = previousDayDrop;
        this.chargeCount = chargeCount;
        this.totalCharge = totalCharge;
        this.timeframes = timeframes;
        this.hasData = hasData;
    }
}
