/*
 * Colours and icons of the app's windows taken from their theme: the status bar colour of the theme
 * (colorPrimaryDark), used for the status bar of edge-to-edge windows and action modes, and the
 * home indicator of the drawer windows.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class AppIconCache {
	private AppIconCache() {
	}

	/** The theme's colorPrimaryDark, or 0 when the theme has none. */
	public static int getIconColor(Context context) {
		TypedValue value = new TypedValue();
		if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)
			&& value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
			return value.data;
		}
		return 0;
	}

	/** The home (up) indicator of the drawer windows: the drawer "hamburger" arrow icon. */
	public static android.graphics.drawable.Drawable getHomeIcon(Context context) {
		return new androidx.appcompat.graphics.drawable.DrawerArrowDrawable(context);
	}
}
