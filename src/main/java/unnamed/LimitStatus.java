/*
 * The day's usage goals in a daily report (DailyReportCollector): the daily screen-time limit and
 * pickup limit (0 = not set) and whether the day stayed within each (null when that limit is not set).
 */
package unnamed;

public final class LimitStatus {
    public final long timeLimitMs;
    public final String formattedTimeLimit;
    public final Boolean timeLimitFulfilled;
    public final int pickupLimit;
    public final Boolean pickupLimitFulfilled;

    public LimitStatus(long timeLimitMs, String formattedTimeLimit, Boolean timeLimitFulfilled, int pickupLimit,
            Boolean pickupLimitFulfilled) {
        this.timeLimitMs = timeLimitMs;
        this.formattedTimeLimit = formattedTimeLimit;
        this.timeLimitFulfilled = timeLimitFulfilled;
        this.pickupLimit = pickupLimit;
        this.pickupLimitFulfilled = pickupLimitFulfilled;
    }
}
