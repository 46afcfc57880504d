/*
 * Keeps BubbleIgnoredAppsWnd's selection in step with the page changes of its ViewPager.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.bubble.BubbleIgnoredAppsWnd;

public final class BubbleIgnoredAppsPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final BubbleIgnoredAppsWnd wnd;

    public BubbleIgnoredAppsPageListener(BubbleIgnoredAppsWnd bubbleIgnoredAppsWnd) {
        this.wnd = bubbleIgnoredAppsWnd;
    }

    /**
     * Only indexes from 0 to one less than the adapter's page count reach selectPage; with 3
     * pages, 2 is selected while -1 or 3 are ignored.
     */
    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
    public final void 鐼(int i) {
        boolean z = false;
        if (i >= 0) {
            BubbleIgnoredAppsWnd bubbleIgnoredAppsWnd = this.wnd;
            if (i < bubbleIgnoredAppsWnd.pagerAdapter.pages.length) {
                z = true;
            }
            if (z) {
                bubbleIgnoredAppsWnd.selectPage(i);
            }
        }
    }
}
