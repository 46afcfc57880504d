/*
 * Keeps the action bar selection and the window's ViewPager in step with the position passed to 鐼.
 * Positions outside the pager adapter's page array are ignored.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;

public final class UsageLogPageListener2 extends ViewPager.SimpleOnPageChangeListener {

	public final UserTimeModeUsageLogWnd usageLogWindow;

	public UsageLogPageListener2(UserTimeModeUsageLogWnd wnd) {
		usageLogWindow = wnd;
	}

	@Override
	public final void 鐼(int position) {
		if (position >= 0 && position < usageLogWindow.pagerAdapter.pages.length) {
			// Exceptions from the action bar are caught and dropped, so the pager update below
			// still runs.
			try {
				final ActionBar bar = usageLogWindow.getSupportActionBar();
				if (null != bar) {
					bar.ス(position);
				}
			} catch (Exception ignored) {
			}
			// Moves the pager only when it is not already on that page, so no redundant setItem is
			// made.
			if (position != usageLogWindow.getViewPager().getCurrentItem()) {
				usageLogWindow.getViewPager().ス(position);
			}
		}
	}
}
