/*
 * Resources independent of any window: the system resources, whose configuration is the
 * device's (used as the base when a window applies the app's own language), and lookups of
 * resources by name (for example the platform's own).
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ResourceLookup {
	private ResourceLookup() {
	}

	public static Resources get() {
		return Resources.getSystem();
	}

	/** The id of the named resource, or null when there is none. */
	public static Integer getIdentifier(Resources resources, String name, String type, String packageName) {
		int id = resources.getIdentifier(name, type, packageName);
		return id == 0 ? null : id;
	}

	/** The theme's android:disabledAlpha as an alpha component 0..255 (0.5 when the theme has none). */
	public static int getDisabledAlpha(Context context) {
		TypedValue value = new TypedValue();
		float alpha = context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true) ? value.getFloat() : 0.5f;
		return Math.round(alpha * 255);
	}
}
