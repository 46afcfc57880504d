package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PlaceColumns implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/place");
	public static final Uri TIME_CONTENT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/place/time");
	// the place table's row id comes first (its name was lost as ""; the query failed and list adapters need _id)
	public static final String[] COLUMN_NAMES = new String[]{_ID, "lat", "lng", "radius", "time"};
}
