/*
 * System bar helpers of the app's windows: status and navigation bar colours, and whether the
 * window is laid out edge to edge or shows a navigation bar.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class RotationUtils {
	private RotationUtils() {
	}

	/**
	 * Window set-up of a window whose theme is not the Material one (the other branch of
	 * BaseWindowHost/MySelectDirWnd.onCreate, where a Material theme gets the icon colour through
	 * SetStatusBarBackgroundColor): the status bar takes the theme's colorPrimaryDark, as the
	 * classic themes draw it; a theme without that colour leaves the bar alone.
	 */
	public static void applyRotationSetting(Activity activity) {
		android.util.TypedValue value = new android.util.TypedValue();
		if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)
				&& value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT
				&& value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
			setStatusBarColor(activity, value.data);
		}
	}

	public static int getStatusBarColor(Activity activity) {
		Window window = activity.getWindow();
		return window == null ? 0 : window.getStatusBarColor();
	}

	// Puts back the status-bar colour saved by getStatusBarColor (AppListActionModeCallback's name).
	public static void restoreOrientation(Activity activity, int color) {
		setStatusBarColor(activity, color);
	}

	public static void setStatusBarColor(Activity activity, int color) {
		Window window = activity.getWindow();
		if (window != null) {
			window.setStatusBarColor(color);
		}
	}

	public static void setNavBarColor(Activity activity, int color) {
		Window window = activity.getWindow();
		if (window != null) {
			window.setNavigationBarColor(color);
		}
	}

	public static boolean isNavBarTransparent(Activity activity) {
		Window window = activity.getWindow();
		return window != null && Color.alpha(window.getNavigationBarColor()) == 0;
	}

	/** Whether page views must take the system bar insets themselves: the window is edge-to-edge. */
	public static boolean needsExtraSpace(Activity activity) {
		return isEdge2EdgeMode(activity);
	}

	/** True when the window draws behind the system bars (always so from Android 15 on). */
	public static boolean isEdge2EdgeMode(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			return true;
		}
		Window window = activity.getWindow();
		if (window == null) {
			return false;
		}
		int flags = window.getDecorView().getSystemUiVisibility();
		return (flags & (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) != 0;
	}

	/** Whether the navigation bar is currently shown (false before the window has insets). */
	public static boolean isNavBarVisible(Activity activity) {
		WindowInsetsCompat insets = rootInsets(activity);
		return insets != null && insets.isVisible(WindowInsetsCompat.Type.navigationBars());
	}

	/** Whether a navigation bar is shown at the bottom of the window. */
	public static boolean hasVisibleBottomNavBar(Activity activity) {
		WindowInsetsCompat insets = rootInsets(activity);
		return insets != null && insets.isVisible(WindowInsetsCompat.Type.navigationBars())
			&& insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0;
	}

	private static WindowInsetsCompat rootInsets(Activity activity) {
		Window window = activity.getWindow();
		return window == null ? null : ViewCompat.getRootWindowInsets(window.getDecorView());
	}

	/** Whether the window has a display cutout (notch) at the top. */
	public static boolean hasNotch(Activity activity) {
		return getNotchHeight(activity) > 0;
	}

	/** The height of the display cutout at the top of the window, 0 without one. */
	public static int getNotchHeight(Activity activity) {
		WindowInsetsCompat insets = rootInsets(activity);
		if (insets == null) {
			return 0;
		}
		androidx.core.view.DisplayCutoutCompat cutout = insets.getDisplayCutout();
		return cutout == null ? 0 : cutout.getSafeInsetTop();
	}

	/** Whether the context's configuration is in portrait orientation. */
	public static boolean isPortrait(android.content.Context context) {
		return context.getResources().getConfiguration().orientation
			== android.content.res.Configuration.ORIENTATION_PORTRAIT;
	}
}
