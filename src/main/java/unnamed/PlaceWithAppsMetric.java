/*
 * Immutable value pairing a PlaceMetric with a time window, given both as start and end longs and
 * as preformatted text, plus a list of top apps. equals, hashCode and toString each read all five
 * fields, so two instances match only when every field matches.
 */
package unnamed;

import java.util.List;

public final class PlaceWithAppsMetric {
    public final PlaceMetric place;
    public final long startTime;
    public final long endTime;
    public final String formattedTimeRange;
    public final List topApps;

    public PlaceWithAppsMetric(PlaceMetric placeMetric, long startTime, long endTime, String formattedTimeRange, List list) {
        this.place = placeMetric;
        this.startTime = startTime;
        this.endTime = endTime;
        this.formattedTimeRange = formattedTimeRange;
        this.topApps = list;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise place, formattedTimeRange and topApps
        // are compared with equals, so those three must be non-null or a NullPointerException
        // follows.
        if (this != obj) {
            return obj instanceof PlaceWithAppsMetric
                    && this.place.equals(((PlaceWithAppsMetric) obj).place)
                    && this.startTime == ((PlaceWithAppsMetric) obj).startTime
                    && this.endTime == ((PlaceWithAppsMetric) obj).endTime
                    && this.formattedTimeRange.equals(((PlaceWithAppsMetric) obj).formattedTimeRange)
                    && this.topApps.equals(((PlaceWithAppsMetric) obj).topApps);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The place hash times 31 seeds the fold. startTime, endTime and formattedTimeRange are
        // then combined in, with 31 passed to each helper, and the topApps hash is added last.
        return this.topApps.hashCode()
                + CalendarUtils.combineString(
                        NumberUtils.combineLong(
                                NumberUtils.combineLong(this.place.hashCode() * 31, this.startTime, 31),
                                this.endTime,
                                31)
                        ,31
                        ,this.formattedTimeRange);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PlaceWithAppsMetric(place=");
        sb.append(place);
        sb.append(", startTime=");
        sb.append(startTime);
        DescriptionFormat.appendPair(
                        sb, ", endTime=", this.endTime, ", formattedTimeRange=");
        sb.append(formattedTimeRange);
        sb.append(", topApps=");
        sb.append(topApps);
        sb.append(")");
        return sb.toString();
    }
}
