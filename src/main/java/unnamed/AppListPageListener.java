/*
 * Handles a page position from the app list pager. Negative or out-of-range positions are ignored.
 * A position within the adapter's page array syncs the pager's enabled flag with the window's list
 * flag, updates the memory-info visibility and selects that page.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

public final class AppListPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final AppListWnd wnd;

    public AppListPageListener(AppListWnd window) {
        wnd = window;
    }

    @Override
    public final void 鐼(int position) {
        if (position >= 0) {
            if (position < wnd.getPagerAdapter().pages.length) {
                wnd.getPager().enabled = wnd.listEnabled;
                wnd.updateMemInfoVisibility(position);
                wnd.selectPage(position);
            }
        }
    }
}
