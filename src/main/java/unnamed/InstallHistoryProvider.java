/*
 * Contract constants for install history in a content provider: a base content URI with pkg, time
 * and daily sub-paths, and a projection of only _id. A join projection reads install columns from
 * alias i and the pkg and name columns from alias p.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class InstallHistoryProvider implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/install");
    public static final Uri PKG_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/install/pkg");
    public static final Uri TIME_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/install/time");
    public static final Uri DAILY_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/install/daily");
    public static final String[] ID_PROJECTION = {"_id"};
    public static final String[] JOIN_PROJECTION = {"i._id", "i.pid", "i.ver", "i.vcode", "i.type", "i.time", "p.pkg", "p.name"};
}
