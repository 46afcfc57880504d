/*
 * Holds the content URIs for checky rows and their time path, plus two projections: the id alone,
 * or the id with time, ccount and ctime.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PhoneCheckContract implements BaseColumns {
    public static final Uri CHECKY_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/checky");
    public static final Uri CHECKY_TIME_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/checky/time");
    public static final String[] ID_PROJECTION = {_ID};
    public static final String[] FULL_PROJECTION = {_ID, "time", "ccount", "ctime"};
}
