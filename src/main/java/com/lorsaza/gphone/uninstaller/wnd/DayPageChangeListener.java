/*
 * Keeps the day window's selected page in step with the pager by passing each page selection to
 * it.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import androidx.viewpager.widget.ViewPager;

public final class DayPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final UsageLogOfDayWnd wnd;

    public DayPageChangeListener(UsageLogOfDayWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onPageSelected(int position) {
        // Positions outside the adapter's titles array are dropped before selectPage is called.
        if (position >= 0 && position < wnd.getAdapter().titles.length) {
            wnd.selectPage(position);
        }
    }
}
