/*
 * View helpers of the window framework: the content root of an activity (the frame its layout is
 * set into) and the switch for extra view checks in debug sessions.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class ViewUtils {
	/** Extra view checks, for debug sessions only. */
	public static volatile boolean debugEnabled;

	private ViewUtils() {
	}

	/** The activity's content frame (android.R.id.content), or null before it has a window. */
	public static View getContentRoot(Activity activity) {
		if (activity.getWindow() == null) {
			return null;
		}
		return activity.findViewById(android.R.id.content);
	}
}
