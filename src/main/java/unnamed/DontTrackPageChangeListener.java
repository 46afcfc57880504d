/*
 * Forwards page reports to UsageDontTrackAppsWnd.selectPage, ignoring positions outside the tab
 * titles.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.Usage.DontTrack.UsageDontTrackAppsWnd;

/**
 * Selects the matching tab when a page within the tab range is reported.
 */
public final class DontTrackPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final UsageDontTrackAppsWnd owner;

    public DontTrackPageChangeListener(UsageDontTrackAppsWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        // Only 0 up to titles.length minus one passes; with three titles, position 3 or -1 does
        // nothing.
        if (position >= 0) {
            UsageDontTrackAppsWnd wnd = this.owner;
            if (position < wnd.pagerAdapter.titles.length) {
                wnd.selectPage(position);
            }
        }
    }
}
