/*
 * Page-change listener for a tab strip: a page selected by swiping or by a tab tap is handed to the
 * window (ViewPagerHost.onPageSelected), which keeps the action-bar drop-down and the pager in step.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
	public final ViewPagerHost host;

	public TabPageListener(ViewPagerHost host) {
		this.host = host;
	}

	@Override
	public void onPageSelected(int position) {
		host.onPageSelected(position);
	}
}
