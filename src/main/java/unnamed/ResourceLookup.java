/*
 * Resources independent of any window: the system resources, whose configuration is the
 * device's (used as the base when a window applies the app's own language).
 */
package unnamed;

import android.content.res.Resources;

public final class ResourceLookup {
	private ResourceLookup() {
	}

	public static Resources get() {
		return Resources.getSystem();
	}
}
