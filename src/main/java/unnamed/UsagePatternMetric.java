/*
 * Immutable value holding session-length, peak-hour and late-night usage figures, each duration
 * kept in milliseconds next to its preformatted text. equals, hashCode and toString walk the
 * twelve fields in declaration order; fields compared with plain equals are treated as non-null,
 * the rest may be null. The top-apps list is stored as passed, so later changes to it change
 * equality and hash.
 */
package unnamed;

import java.util.ArrayList;

public final class UsagePatternMetric {
    public final long avgSessionDurationMs;
    public final String formattedAvgSessionDuration;
    public final String longestSessionAppName;
    public final long longestSessionDurationMs;
    public final String formattedLongestSessionDuration;
    public final String longestSessionTime;
    public final String peakHourRange;
    public final String peakHourUsageFormatted;
    /**
     * Boxed so it can be null; compared through DebugLog.valuesEqual and hashed as 0 when null.
     */
    public final Float peakHourPercentage;
    public final long lateNightUsageMs;
    public final String formattedLateNightUsage;
    /**
     * Raw list stored by reference; its equality and hash depend on element order.
     */
    public final ArrayList lateNightTopApps;

    public UsagePatternMetric(long avgSessionDurationMs, String formattedAvgSessionDuration, String longestSessionAppName, long longestSessionDurationMs, String formattedLongestSessionDuration, String longestSessionTime, String peakHourRange, String peakHourUsageFormatted, Float peakHourPercentage, long lateNightUsageMs, String formattedLateNightUsage, ArrayList lateNightTopApps) {
        super();
        // No copies or checks are made, so nulls are accepted here even for fields that equals or
        // hashCode later call methods on.
        this.avgSessionDurationMs = avgSessionDurationMs;
        this.formattedAvgSessionDuration = formattedAvgSessionDuration;
        this.longestSessionAppName = longestSessionAppName;
        this.longestSessionDurationMs = longestSessionDurationMs;
        this.formattedLongestSessionDuration = formattedLongestSessionDuration;
        this.longestSessionTime = longestSessionTime;
        this.peakHourRange = peakHourRange;
        this.peakHourUsageFormatted = peakHourUsageFormatted;
        this.peakHourPercentage = peakHourPercentage;
        this.lateNightUsageMs = lateNightUsageMs;
        this.formattedLateNightUsage = formattedLateNightUsage;
        this.lateNightTopApps = lateNightTopApps;
    }

    /** The same from any list of late-night apps (copied into an ArrayList). */
    public UsagePatternMetric(long avgSessionDurationMs, String formattedAvgSessionDuration, String longestSessionAppName, long longestSessionDurationMs, String formattedLongestSessionDuration, String longestSessionTime, String peakHourRange, String peakHourUsageFormatted, Float peakHourPercentage, long lateNightUsageMs, String formattedLateNightUsage, java.util.List lateNightTopApps) {
        this(avgSessionDurationMs, formattedAvgSessionDuration, longestSessionAppName, longestSessionDurationMs, formattedLongestSessionDuration, longestSessionTime, peakHourRange, peakHourUsageFormatted, peakHourPercentage, lateNightUsageMs, formattedLateNightUsage, new ArrayList(lateNightTopApps));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof UsagePatternMetric usagePatternMetric) {
            // formattedAvgSessionDuration, formattedLateNightUsage and lateNightTopApps use plain
            // equals and so must be non-null on this side; the other reference fields go through
            // DebugLog.valuesEqual.
            return this.avgSessionDurationMs == usagePatternMetric.avgSessionDurationMs
                    && this.formattedAvgSessionDuration.equals(usagePatternMetric.formattedAvgSessionDuration)
                    && DebugLog.valuesEqual(this.longestSessionAppName, usagePatternMetric.longestSessionAppName)
                    && this.longestSessionDurationMs == usagePatternMetric.longestSessionDurationMs
                    && DebugLog.valuesEqual(this.formattedLongestSessionDuration, usagePatternMetric.formattedLongestSessionDuration)
                    && DebugLog.valuesEqual(this.longestSessionTime, usagePatternMetric.longestSessionTime)
                    && DebugLog.valuesEqual(this.peakHourRange, usagePatternMetric.peakHourRange)
                    && DebugLog.valuesEqual(this.peakHourUsageFormatted, usagePatternMetric.peakHourUsageFormatted)
                    && DebugLog.valuesEqual(this.peakHourPercentage, usagePatternMetric.peakHourPercentage)
                    && this.lateNightUsageMs == usagePatternMetric.lateNightUsageMs
                    && this.formattedLateNightUsage.equals(usagePatternMetric.formattedLateNightUsage)
                    && this.lateNightTopApps.equals(usagePatternMetric.lateNightTopApps);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low halves together, so 5000 hashes to 5000 and the
        // next step starts from 31 * 5000 = 155000.
        int result = Long.hashCode(this.avgSessionDurationMs);
        // stateOld is scratch for each field's hash and result carries the running total, each
        // step adding a field and multiplying by 31.
        int stateOld = StringUtils3.combineString(31 * result, 31, this.formattedAvgSessionDuration);
        // Nullable fields contribute 0 when null, so a null field never throws here.
        result = this.longestSessionAppName == null ? 0 : this.longestSessionAppName.hashCode();
        result = MathUtils.combineLong((stateOld + result) * 31, this.longestSessionDurationMs, 31);
        stateOld = this.formattedLongestSessionDuration == null ? 0 : this.formattedLongestSessionDuration.hashCode();
        result = (result + stateOld) * 31;
        stateOld = this.longestSessionTime == null ? 0 : this.longestSessionTime.hashCode();
        result = (result + stateOld) * 31;
        stateOld = this.peakHourRange == null ? 0 : this.peakHourRange.hashCode();
        result = (result + stateOld) * 31;
        stateOld = this.peakHourUsageFormatted == null ? 0 : this.peakHourUsageFormatted.hashCode();
        result = (result + stateOld) * 31;
        stateOld = this.peakHourPercentage == null ? 0 : this.peakHourPercentage.hashCode();
        result = MathUtils.combineLong((result + stateOld) * 31, this.lateNightUsageMs, 31);
        result = StringUtils3.combineString(result, 31, this.formattedLateNightUsage);
        // The list hash is added last without another multiply by 31.
        int topAppsHash = this.lateNightTopApps.hashCode();
        return result + topAppsHash;
    }

    @Override
    public String toString() {
        // Fields are copied to locals first and then printed in declaration order with their names
        // as labels.
        long avgSession = this.avgSessionDurationMs;
        String avgSessionText = this.formattedAvgSessionDuration;
        String longestApp = this.longestSessionAppName;
        long longestSession = this.longestSessionDurationMs;
        String longestSessionText = this.formattedLongestSessionDuration;
        String longestStart = this.longestSessionTime;
        String peakHours = this.peakHourRange;
        String peakUsageText = this.peakHourUsageFormatted;
        Float peakPercent = this.peakHourPercentage;
        long lateNight = this.lateNightUsageMs;
        String lateNightText = this.formattedLateNightUsage;
        ArrayList lateNightApps = this.lateNightTopApps;
        StringBuilder stringBuilderB = new StringBuilder("UsagePatternMetric(avgSessionDurationMs=");
        stringBuilderB.append(avgSession);
        stringBuilderB.append(", formattedAvgSessionDuration=");
        stringBuilderB.append(avgSessionText);
        // Helper calls append several label and value pieces at once; their argument order follows
        // the output order.
        SchemaBuilder.appendStrings(stringBuilderB, ", longestSessionAppName=", longestApp, ", longestSessionDurationMs=");
        stringBuilderB.append(longestSession);
        stringBuilderB.append(", formattedLongestSessionDuration=");
        stringBuilderB.append(longestSessionText);
        StringUtils3.appendFields(stringBuilderB, ", longestSessionTime=", longestStart, ", peakHourRange=", peakHours);
        stringBuilderB.append(", peakHourUsageFormatted=");
        stringBuilderB.append(peakUsageText);
        stringBuilderB.append(", peakHourPercentage=");
        // A null Float or String appended directly prints as null.
        stringBuilderB.append(peakPercent);
        EnumMappings.appendPair(stringBuilderB, ", lateNightUsageMs=", lateNight, ", formattedLateNightUsage=");
        stringBuilderB.append(lateNightText);
        stringBuilderB.append(", lateNightTopApps=");
        stringBuilderB.append(lateNightApps);
        stringBuilderB.append(")");
        return stringBuilderB.toString();
    }
}
