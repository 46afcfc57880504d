/*
 * A 1dp invisible view that blBaseGgFrgWnd adds to its content root: when the window's
 * configuration changes without the activity being recreated (resizing in multi-window, folding,
 * rotation handled by the activity), it tells the window its new size class and size in dp.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class WindowSizeWatcher extends View {
	private final blBaseGgFrgWnd wnd;

	public WindowSizeWatcher(blBaseGgFrgWnd wnd) {
		super(wnd);
		this.wnd = wnd;
		setVisibility(INVISIBLE);
		setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (!wnd.IsWndInvalid()) {
			blBaseGgFrgWnd._SetupWindowSizeClassChangedListener$_CallWindowSizeClassChangedListener(wnd);
		}
	}
}
