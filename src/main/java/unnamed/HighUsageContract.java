/*
 * Content URIs of the per-app high-usage reminder table (h_usage) of DataProvider: the whole table,
 * and one package's row under PKG_URI/<package>.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class HighUsageContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/husage");
    public static final Uri PKG_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/husage/pkg");
    public static final String[] ID_COLUMNS = {_ID};
    /** Row of the h_usage/pkg join: _id, hu_time, shu_time, lc_time, package name, pid. */
    public static final String[] PROJECTION = {"h._id", "h.hu_time", "h.shu_time", "h.lc_time", "p.pkg", "h.pid"};
}
