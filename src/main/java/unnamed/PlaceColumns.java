package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PlaceColumns implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/place");
	public static final Uri TIME_CONTENT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/place/time");
	public static final String[] COLUMN_NAMES = new String[]{"", "lat", "lng", "radius", "time"};
}
