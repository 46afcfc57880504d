/*
 * A cursor from a content provider together with the ContentProviderClient that produced it:
 * closing the cursor also releases the client, so query helpers can hand both out as one object.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;

public final class AppCursorFactory extends CursorWrapper {
    public final ContentProviderClient client;

    public AppCursorFactory(Cursor cursor, ContentProviderClient client) {
        super(cursor);
        this.client = client;
    }

    @Override
    public void close() {
        try {
            super.close();
        } finally {
            if (client != null) {
                client.close();
            }
        }
    }

    /**
     * The usage summary of one type between two times, one row per app
     * (UsageHistoryUtil.queryUsageSummary); null when the provider gives no cursor.
     */
    public static Cursor queryUsage(Context context, int type, long start, long end) {
        return UsageHistoryUtil.queryUsageSummary(context, type, start, end);
    }

    /**
     * Reads one usage-summary row into info (AppCursor.populate) and runs the label check on it
     * (AppCursor.postProcess), as the usage lists do.
     */
    public static void readRow(Cursor cursor, AppInfo info) {
        AppCursor.populate(cursor, info);
        AppCursor.postProcess(info);
    }
}
