/*
 * A daily report's comparison with the earlier range (the seven days before the report day, up to
 * the day before it): that range's screen time and pickups, the day's differences to them (percent
 * null when the range has no time) and the range's average time per pickup.
 */
package unnamed;

public final class PreviousPeriodComparison {
    public final long screenTimeMs;
    public final String formattedScreenTime;
    public final long screenTimeDeltaMs;
    public final Float screenTimeDeltaPercent;
    public final int checkCount;
    public final int checkCountDelta;
    public final long avgSessionDurationMs;
    public final String formattedAvgSessionDuration;

    public PreviousPeriodComparison(long screenTimeMs, String formattedScreenTime, long screenTimeDeltaMs,
            Float screenTimeDeltaPercent, int checkCount, int checkCountDelta, long avgSessionDurationMs,
            String formattedAvgSessionDuration) {
        this.screenTimeMs = screenTimeMs;
        this.formattedScreenTime = formattedScreenTime;
        this.screenTimeDeltaMs = screenTimeDeltaMs;
        this.screenTimeDeltaPercent = screenTimeDeltaPercent;
        this.checkCount = checkCount;
        this.checkCountDelta = checkCountDelta;
        this.avgSessionDurationMs = avgSessionDurationMs;
        this.formattedAvgSessionDuration = formattedAvgSessionDuration;
    }
}
