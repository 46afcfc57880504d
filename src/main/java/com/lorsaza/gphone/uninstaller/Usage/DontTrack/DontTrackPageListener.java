/*
 * Forwards each ViewPager page selection to the window's setCurrentPage through 蠸, which passes on
 * only positions within the adapter's pages array.
 */
package com.lorsaza.gphone.uninstaller.Usage.DontTrack;

import androidx.viewpager.widget.ViewPager;

public final class DontTrackPageListener extends ViewPager.SimpleOnPageChangeListener {
	public final UsageDontTrackAppsWnd wnd;

	public DontTrackPageListener(final UsageDontTrackAppsWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public final void onPageSelected(final int position) {
		蠸(position);
	}

	public final void 蠸(final int position) {
		// Positions below zero or at or past pages.length are ignored without any call.
		if ((position >= 0) && (position < wnd.pagerAdapter.pages.length)) {
			wnd.setCurrentPage(position);
		}
	}
}
