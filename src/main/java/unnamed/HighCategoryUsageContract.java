/*
 * Content URIs of the per-category high-usage reminder table (h_usage_cat) of DataProvider: the
 * whole table, and one category's row under CAT_URI/<category id + 1>.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

public abstract class HighCategoryUsageContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/husage_cat");
    public static final Uri CAT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/husage_cat/cat");
    public static final String[] ID_COLUMNS = {_ID};
    /** Row of the h_usage_cat/cat join: _id, hu_time, lc_time, category name, cid. */
    public static final String[] PROJECTION = {"h._id", "h.hu_time", "h.lc_time", "c.name", "h.cid"};
    /**
     * The per-category reminder rows joined with their category (the diagnostic dump lists them):
     * columns _id, hu_time (limit, -1 = default), lc_time (last reminder, -1 = none), the category
     * name and cid, ordered by cid. The cursor is on its first row; null when there is none.
     */
    public static Cursor queryRows(Context context) {
        Cursor cursor = context.getContentResolver().query(CONTENT_URI,
                new String[] {"h._id", "h.hu_time", "h.lc_time", "c.name", "h.cid"}, null, null, "h.cid ASC");
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        return cursor;
    }
}
