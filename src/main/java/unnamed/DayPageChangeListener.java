/*
 * Forwards ViewPager page selections to the window's selectTab, ignoring any position outside its
 * adapter's pages array.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.wnd.CheckyLogOfDayWnd;

public final class DayPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    public final CheckyLogOfDayWnd wnd;

    public DayPageChangeListener(CheckyLogOfDayWnd wnd)
    {
        this.wnd = wnd;
    }

    @Override
    public void onPageSelected(int position)
    {
        if (position >= 0 &&
                position < wnd.pagerAdapter.titles.length)
        {
            wnd.selectTab(position);
        }
    }
}
