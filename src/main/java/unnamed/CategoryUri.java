/*
 * Content URI of DataProvider's user category table (cat) and its one-column projections: the row
 * id, and the category id (cid).
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CategoryUri implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/cat");
    /** DialogClickHandler3's name for CONTENT_URI (row paths one-based). */
    public static final Uri BASE_URI = CONTENT_URI;
    public static final String[] ID_COLUMNS = {_ID};
    public static final String[] CID_COLUMNS = {"cid"};
}
