/*
 * Static helpers of the app's windows (blBaseGgFrgWnd.Companion): whether an activity can still
 * show anything, and putting a custom view into an action bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;

public final class WindowCompanion extends BaseWndCompanion {
	public WindowCompanion() {
	}

	/**
	 * True when the context is no activity (after unwrapping), or the activity is finishing,
	 * destroyed or has no window.
	 */
	public static boolean isWndInvalid(Context context) {
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		if (!(context instanceof Activity)) {
			return true;
		}
		Activity activity = (Activity) context;
		return activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null;
	}

	/** Inflates the layout as the bar's custom view, placed by gravity, and shows it. */
	public static View setActionBarCustomView(ActionBar bar, int resource, int gravity) {
		View view = LayoutInflater.from(bar.getThemedContext()).inflate(resource, null, false);
		bar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
			ActionBar.LayoutParams.MATCH_PARENT, gravity));
		bar.setDisplayShowCustomEnabled(true);
		return view;
	}
}
