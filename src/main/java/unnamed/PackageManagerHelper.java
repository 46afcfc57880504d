/*
 * Package manager access for the windows and the app's package queries.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagerHelper {
	private PackageManagerHelper() {
	}

	public static PackageManager get(Context context) {
		return context.getPackageManager();
	}
}
