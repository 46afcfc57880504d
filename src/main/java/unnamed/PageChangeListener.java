/*
 * Passes each selected ViewPager page to the owning window, skipping positions outside the range
 * of its adapter's titles array.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	public final UsageLogWnd owner;

	public PageChangeListener(final UsageLogWnd owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageSelected(final int i) {
		if (i >= 0 && i < owner.pagerAdapter.titles.length) {
			owner.goToPage(i);
		}
	}
}
