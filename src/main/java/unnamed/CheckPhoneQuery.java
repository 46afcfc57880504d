/*
 * Phone-check ("checky") records. A check is the screen coming on after being off for a while
 * (kind 1: one more check for the day); kind 0 adds a screen-on span to the day's checky time.
 * Rows are kept per day in DataProvider's checky table (see UsageDb.insertCheckyRecord).
 */
package unnamed;

import android.content.Context;

public final class CheckPhoneQuery {
    private CheckPhoneQuery() {
    }

    /**
     * kind 1 counts one phone check at timestamp (duration is not used, callers pass 0); kind 0
     * adds duration ms of screen-on time. True when the row was written.
     */
    public static boolean record(Context context, int kind, long duration, long timestamp) {
        return UsageDb.insertCheckyRecord(context, kind == 1 ? 1 : 0, kind == 1 ? 0L : duration, timestamp);
    }

    /** The same record, as the usage-event replay (AppUsageTracker) names it. */
    public static boolean recordCheck(Context context, int kind, long duration, long timestamp) {
        return record(context, kind, duration, timestamp);
    }
}
