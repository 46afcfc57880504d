/*
 * Content URIs of the per-category high-usage reminder table (h_usage_cat) of DataProvider: the
 * whole table, and one category's row under CAT_URI/<category id + 1>.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class HighCategoryUsageContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/husage_cat");
    public static final Uri CAT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/husage_cat/cat");
    public static final String[] ID_COLUMNS = {_ID};
}
