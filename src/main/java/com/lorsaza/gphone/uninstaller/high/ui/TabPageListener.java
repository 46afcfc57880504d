/*
 * Passes a page position from a ViewPager listener to the window's selectPage, but only when it is
 * a valid index into the adapter's titles.
 */
package com.lorsaza.gphone.uninstaller.high.ui;

import androidx.viewpager.widget.ViewPager;

public final class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
	public final EditHUAWnd wnd;

	public TabPageListener(EditHUAWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public void 蠸(int position) {
		// With three titles, only positions 0 to 2 reach selectPage; negative or larger positions
		// are silently ignored.
		if (position >= 0
				&& position < wnd.mAdapter.titles.length) {
			wnd.selectPage(position);
		}
	}
}
