/*
 * Immutable value describing one battery time window: its start and end times, a preformatted
 * range label, the drain percentage, the start and end battery levels and a list of top apps.
 * Equality, hashing and toString all use the same seven fields, so equal instances hash alike.
 */
package unnamed;

import java.util.List;

public final class BatteryTimeframeMetric {
    public final long startTime;
    public final long endTime;
    public final String formattedTimeRange;
    public final int drainPercent;
    public final int startLevel;
    public final int endLevel;
    public final List topApps;

    public BatteryTimeframeMetric(long startTime, long endTime, String formattedTimeRange, int drainPercent, int startLevel, int endLevel, List topApps) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.formattedTimeRange = formattedTimeRange;
        this.drainPercent = drainPercent;
        this.startLevel = startLevel;
        this.endLevel = endLevel;
        this.topApps = topApps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BatteryTimeframeMetric) {
                BatteryTimeframeMetric other = (BatteryTimeframeMetric) obj;
                if (this.startTime != other.startTime) {
                    return false;
                }
                else if (this.endTime != other.endTime) {
                    return false;
                }
                else if (!this.formattedTimeRange.equals(other.formattedTimeRange)) {
                    return false;
                }
                else if (this.drainPercent != other.drainPercent) {
                    return false;
                }
                else if (this.startLevel != other.startLevel) {
                    return false;
                }
                else if (this.endLevel != other.endLevel) {
                    return false;
                }
                else if (!this.topApps.equals(other.topApps)) {
                    return false;
                }
                else {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(startTime) times 31, chains endTime, formattedTimeRange,
        // drainPercent, startLevel and endLevel through the mixing helpers with factor 31, and
        // finally adds topApps' hash without another multiply.
        return this.topApps.hashCode() + IntHashing.mix(this.endLevel, IntHashing.mix(this.startLevel, IntHashing.mix(this.drainPercent, StringHelpers.hashString(LongHashing.mix(Long.hashCode(this.startTime) * 31, this.endTime, 31), 31, this.formattedTimeRange), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Produces BatteryTimeframeMetric(startTime=…, endTime=…, formattedTimeRange=…,
        // drainPercent=…, startLevel=…, endLevel=…, topApps=…). The start helper takes the first
        // value together with its own label and the label of the next field.
        StringBuilder builder = StringHelpers.startBuilder(this.startTime, "BatteryTimeframeMetric(startTime=", ", endTime=");
        builder.append(this.endTime);
        builder.append(", formattedTimeRange=");
        builder.append(this.formattedTimeRange);
        BuilderAppends.appendTwoInts(builder, ", drainPercent=", this.drainPercent, ", startLevel=", this.startLevel);
        builder.append(", endLevel=");
        builder.append(this.endLevel);
        builder.append(", topApps=");
        builder.append(this.topApps);
        builder.append(")");
        return builder.toString();
    }
}
