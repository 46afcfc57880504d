/*
 * View helpers: the content root of an activity (the frame its layout is set into), view lookups
 * under a root view, and the switch for extra view checks in debug sessions.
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
	/** The view with this id inside root (EnumMapper's name; R8 outlined the findViewById of the row). */
	public static View inflate(View root, int id) {
		return root.findViewById(id);
	}

	public static View getContentRoot(Activity activity) {
		if (activity.getWindow() == null) {
			return null;
		}
		return activity.findViewById(android.R.id.content);
	}

	/** The view with this id under root (root included), or null. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View root, int id) {
		return root == null ? null : (T) root.findViewById(id);
	}

	/** The view with this id under root; throws when the layout has none. */
	public static <T extends View> T requireView(View root, int id) {
		T view = findView(root, id);
		if (view == null) {
			throw new IllegalArgumentException("ID does not reference a View inside this View");
		}
		return view;
	}
}
