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

    /**
     * Phone checks (the checky rows' ccount) over the days from start to end, both inclusive; with
     * total false the average per day of that range. Reads through UsageDb.queryUsageCursor, so a
     * build whose signature does not match counts nothing.
     */
    public static int countChecks(Context context, long start, long end, boolean total) {
        long sum = 0L;
        android.database.Cursor cursor = UsageDb.queryUsageCursor(context, start, end);
        if (cursor != null) {
            try {
                // FULL_PROJECTION: _id, time, ccount, ctime; the cursor is on its first row.
                do {
                    sum += cursor.getInt(2);
                } while (cursor.moveToNext());
            } finally {
                cursor.close();
            }
        }
        return (int) (total ? sum : sum / AppCursor.dayCount(start, end));
    }
}
