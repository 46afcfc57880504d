/*
 * Something the app registers (AppGlobals.components.startupCallback) to be handed every window
 * as it is created on Android 9 and older, where the framework offers no per-activity hook early
 * enough.
 */
package unnamed;

import android.app.Activity;

public interface StartupCallback {
	void attach(Activity activity);
}
