/*
 * Keeps the window's tab selection in step with the pager by passing each selected page position
 * to it.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import androidx.viewpager.widget.ViewPager;

public final class DayOfAppPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final UsageLogOfDayOfAppWnd wnd;

    public DayOfAppPageChangeListener(UsageLogOfDayOfAppWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onPageSelected(int position) {
        // Out-of-range positions are ignored, so selectTab only receives valid indices into the
        // adapter's titles.
        if (position >= 0 && position < wnd.getPagerAdapter().titles.length) {
            wnd.selectTab(position);
        }
    }
}
