/*
 * Passes a page position from the pager callback to the owner's selectPage, ignoring positions
 * outside its pager adapter's titles.
 */
package com.lorsaza.gphone.uninstaller.bubble;

import androidx.viewpager.widget.ViewPager;

public final class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final BubbleIgnoredAppsWnd owner;

    public PagerPageListener(BubbleIgnoredAppsWnd owner) {
        this.owner = owner;
    }

    @Override
    public void 蠸(int position) {
        if (position >= 0 && position < owner.pagerAdapter.titles.length) {
            owner.selectPage(position);
        }
    }
}
