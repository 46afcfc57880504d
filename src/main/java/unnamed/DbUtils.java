/*
 * Writes to the app's content providers through the context's ContentResolver: update changes the
 * rows the selection picks (null = every row) and returns how many changed; bulkInsert inserts the
 * given rows in one call, skipping null slots (PkgInitSrvc nulls the unused tail of its batch array).
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public final class DbUtils {
    private DbUtils() {
    }

    public static int update(Context context, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return context.getContentResolver().update(uri, values, selection, selectionArgs);
    }

    public static int bulkInsert(Context context, Uri uri, ContentValues[] rows) {
        ArrayList<ContentValues> present = new ArrayList<>(rows.length);
        for (ContentValues row : rows) {
            if (row != null) {
                present.add(row);
            }
        }
        if (present.isEmpty()) {
            return 0;
        }
        return context.getContentResolver().bulkInsert(uri, present.toArray(new ContentValues[0]));
    }
}
