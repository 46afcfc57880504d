/*
 * Reads the package of an activity-log row (ActivityHistoryProvider's detail projection, as
 * TaskSuspendLambda's recent-apps scan reads it): like EventQueries.readEventWithName, the package
 * (column 6) belongs only to app events (type 7, 200 or 201 in the low byte of column 2); other
 * rows give null.
 */
package unnamed;

import android.database.Cursor;

public final class ActivityCursorReader {
    private ActivityCursorReader() {
    }

    public static void readRecord(Cursor cursor, AppUsageRecord record) {
        int type = cursor.getInt(2) & 255;
        record.packageName = (type == 7 || type == 200 || type == 201) ? cursor.getString(6) : null;
    }
}
