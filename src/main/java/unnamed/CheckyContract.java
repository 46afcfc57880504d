/*
 * Column and URI constants for a content provider table. CONTENT_URI addresses the table and
 * TIME_URI a time sub-path. ID_PROJECTION selects only _ID, while FULL_PROJECTION adds the time,
 * ccount and ctime columns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CheckyContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/checky");
	public static final Uri TIME_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/checky/time");
	public static final String[] ID_PROJECTION = new String[] { _ID };
	public static final String[] FULL_PROJECTION = new String[] { _ID, "time", "ccount", "ctime" };
}
