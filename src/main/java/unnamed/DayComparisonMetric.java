/*
 * Immutable record of a previous day's figures and the deltas against it. It gives value equality,
 * hashing and a readable toString over all thirteen fields in constructor order. Boxed fields may
 * be null, and equals, hashCode and toString handle that case.
 */
package unnamed;

/**
 * Metrics of one day compared with the previous day.
 */
public final class DayComparisonMetric {
    public final String prevDateString;
    public final long prevScreenTimeMs;
    /**
     * Must not be null, because equals calls its equals method directly.
     */
    public final String formattedPrevScreenTime;
    public final long screenTimeDeltaMs;
    /**
     * May be null; equals compares it null-aware and hashCode counts null as 0.
     */
    public final Float screenTimeDeltaPercent;
    public final int prevCheckCount;
    public final int checkCountDelta;
    public final Integer prevBatteryUsedPercent;
    public final Integer batteryUsedDeltaPercent;
    /**
     * Three-valued: true, false and null are each distinct for equals.
     */
    public final Boolean isBetter;
    public final long prevAvgSessionDurationMs;
    /**
     * Must not be null, for the same reason as formattedPrevScreenTime.
     */
    public final String formattedPrevAvgSessionDuration;
    public final long avgSessionDeltaMs;

    /**
     * Arguments map one to one, in order, onto the fields above with no validation.
     */
    public DayComparisonMetric(String prevDate, long prevScreenTime, String prevScreenTimeText, long screenTimeDelta, Float screenTimePercent, int prevChecks, int checksDelta, Integer prevBattery,
            Integer batteryDelta, Boolean better, long prevAvgSession, String prevAvgSessionText, long avgSessionDelta) {
        this.prevDateString = prevDate;
        this.prevScreenTimeMs = prevScreenTime;
        this.formattedPrevScreenTime = prevScreenTimeText;
        this.screenTimeDeltaMs = screenTimeDelta;
        this.screenTimeDeltaPercent = screenTimePercent;
        this.prevCheckCount = prevChecks;
        this.checkCountDelta = checksDelta;
        this.prevBatteryUsedPercent = prevBattery;
        this.batteryUsedDeltaPercent = batteryDelta;
        this.isBetter = better;
        this.prevAvgSessionDurationMs = prevAvgSession;
        this.formattedPrevAvgSessionDuration = prevAvgSessionText;
        this.avgSessionDeltaMs = avgSessionDelta;
    }


    @Override
    public final String toString() {
        // Produces the data-class shape, e.g. DayComparisonMetric(prevDateString=...,
        // prevScreenTimeMs=3600000, ...), with the helper calls appending label and value pairs in
        // field order.
        StringBuilder sb = new StringBuilder("DayComparisonMetric(prevDateString=");
        sb.append(this.prevDateString);
        sb.append(", prevScreenTimeMs=");
        sb.append(this.prevScreenTimeMs);
        DataClassUtils.appendField(sb, ", formattedPrevScreenTime=", this.formattedPrevScreenTime, ", screenTimeDeltaMs=");
        sb.append(this.screenTimeDeltaMs);
        sb.append(", screenTimeDeltaPercent=");
        sb.append(this.screenTimeDeltaPercent);
        ToStringUtils.appendIntPair(sb, ", prevCheckCount=", this.prevCheckCount, ", checkCountDelta=", this.checkCountDelta);
        return sb.append(", prevBatteryUsedPercent=").append(this.prevBatteryUsedPercent)
                .append(", batteryUsedDeltaPercent=").append(this.batteryUsedDeltaPercent)
                .append(", isBetter=").append(this.isBetter)
                .append(", prevAvgSessionDurationMs=").append(this.prevAvgSessionDurationMs)
                .append(", formattedPrevAvgSessionDuration=").append(this.formattedPrevAvgSessionDuration)
                .append(", avgSessionDeltaMs=").append(this.avgSessionDeltaMs)
                .append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain, starting from prevDateString: each step multiplies
        // the running hash by 31 and adds the next field's hash.
        int leadingHash = HashUtils.hashLong(StringUtils3.hashString(HashUtils.hashLong(this.prevDateString.hashCode() * 31, this.prevScreenTimeMs, 31), 31, this.formattedPrevScreenTime), this.screenTimeDeltaMs, 31);
        Float deltaPercent = this.screenTimeDeltaPercent;
        // A null boxed field contributes 0 before the next multiply.
        int numFloatHashCode = (leadingHash + (deltaPercent == null ? 0 : deltaPercent.hashCode())) * 31;
        int checkCountHash = DataClassUtils.hashInt(this.prevCheckCount, numFloatHashCode, 31);
        int checkDeltaHash = DataClassUtils.hashInt(this.checkCountDelta, checkCountHash, 31);
        Integer prevBattery = this.prevBatteryUsedPercent;
        int numHashCode = (checkDeltaHash + (prevBattery == null ? 0 : prevBattery.hashCode())) * 31;
        Integer batteryDelta = this.batteryUsedDeltaPercent;
        int numHashCode2 = (numHashCode + (batteryDelta == null ? 0 : batteryDelta.hashCode())) * 31;
        Boolean better = this.isBetter;
        int sessionHash = StringUtils3.hashString(HashUtils.hashLong((numHashCode2 + (better != null ? better.hashCode() : 0)) * 31, this.prevAvgSessionDurationMs, 31), 31, this.formattedPrevAvgSessionDuration);
        // The last field is added without a further multiply, closing the chain.
        return Long.hashCode(this.avgSessionDeltaMs) + sessionHash;
    }


    @Override
    public final boolean equals(Object obj) {
        // The same instance is always equal and another type never is. Otherwise all thirteen
        // fields must match, with the boxed fields compared null-aware.
        if (this != obj) {
            if (obj instanceof DayComparisonMetric) {
                DayComparisonMetric dayComparisonMetric = (DayComparisonMetric) obj;
                if (EqualityUtils.areEqual(this.prevDateString, dayComparisonMetric.prevDateString) && this.prevScreenTimeMs == dayComparisonMetric.prevScreenTimeMs && this.formattedPrevScreenTime.equals(dayComparisonMetric.formattedPrevScreenTime) && this.screenTimeDeltaMs == dayComparisonMetric.screenTimeDeltaMs && EqualityUtils.areEqual(this.screenTimeDeltaPercent, dayComparisonMetric.screenTimeDeltaPercent) && this.prevCheckCount == dayComparisonMetric.prevCheckCount && this.checkCountDelta == dayComparisonMetric.checkCountDelta && EqualityUtils.areEqual(this.prevBatteryUsedPercent, dayComparisonMetric.prevBatteryUsedPercent) && EqualityUtils.areEqual(this.batteryUsedDeltaPercent, dayComparisonMetric.batteryUsedDeltaPercent) && EqualityUtils.areEqual(this.isBetter, dayComparisonMetric.isBetter) && this.prevAvgSessionDurationMs == dayComparisonMetric.prevAvgSessionDurationMs && this.formattedPrevAvgSessionDuration.equals(dayComparisonMetric.formattedPrevAvgSessionDuration) && this.avgSessionDeltaMs == dayComparisonMetric.avgSessionDeltaMs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
