/*
 * Reads the user category table (cat) through DataProvider: columns _id, cid, name, sys in that
 * order, sorted by cid. sys -1 reads every row, 0 or 1 only the rows with that sys flag. The cursor
 * comes back on its first row (callers read before moving); an empty or failed query gives null.
 */
package unnamed;

import android.content.Context;

public final class CategoryQuery {
    public static final String[] PROJECTION = {"_id", "cid", "name", "sys"};

    public static AppCursorFactory query(Context context, int sys) {
        String selection = sys == -1 ? null : "sys=?";
        String[] selectionArgs = sys == -1 ? null : new String[]{Integer.toString(sys)};
        AppCursorFactory cursor = ProviderClientUtils.queryProvider(context, CategoryUri.CONTENT_URI, PROJECTION, selection, selectionArgs, "cid", null);
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        return cursor;
    }

    private CategoryQuery() {
    }
}
