/*
 * Forwards ViewPager page selections to EditMUAIgnoreWnd.selectPage and ignores positions outside
 * the bounds of the pager adapter's titles.
 */
package com.lorsaza.gphone.uninstaller.mua.ui;

import androidx.viewpager.widget.ViewPager;

public final class IgnoredAppsPageListener extends ViewPager.SimpleOnPageChangeListener {
	public final EditMUAIgnoreWnd wnd;

	public IgnoredAppsPageListener(EditMUAIgnoreWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public void onPageSelected(int position) {
		if (position >= 0 && position < wnd.pagerAdapter.titles.length) {
			wnd.selectPage(position);
		}
	}
}
