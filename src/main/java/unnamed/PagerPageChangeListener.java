package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final TabbedPagerWnd host;

    public PagerPageChangeListener(TabbedPagerWnd tabbedPagerWnd) {
        host = tabbedPagerWnd;
    }

    @Override
    public final void onPageSelected(int pos) {
        // Only positions inside the adapter's pages are forwarded to selectPage. Others are
        // ignored.
        if (pos >= 0 && pos < host.pagerAdapter.getCount()) {
            host.selectPage(pos);
        }
    }
}
