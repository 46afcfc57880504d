/*
 * Page-change listener of the tab strips: a page selected in the strip or by swiping is handed to
 * the window's ViewPagerHost.onPageSelected (which syncs the action-bar list navigation and saves
 * the tab).
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeCallback extends ViewPager.SimpleOnPageChangeListener {
    public final ViewPagerHost host;

    public PageChangeCallback(ViewPagerHost host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int position) {
        host.onPageSelected(position);
    }
}
