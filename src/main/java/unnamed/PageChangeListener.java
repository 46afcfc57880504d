package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	public final UsageLogWnd owner;

	public PageChangeListener(final UsageLogWnd owner) {
		this.owner = owner;
	}

	@Override
	public final void 鐼(final int i) {
		if (i >= 0 && i < owner.pagerAdapter.pages.length) {
			owner.selectPage(i);
		}
	}
}
