/*
 * Forwards ViewPager page selections to the owning NotyCountLogWnd, ignoring positions outside its
 * adapter's title array.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;

public final class PageChangeListener2 extends ViewPager.SimpleOnPageChangeListener {
    public final NotyCountLogWnd owner;

    public PageChangeListener2(NotyCountLogWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        // With three titles, only positions 0 to 2 reach selectTab.
        if (position >= 0 && position < owner.pagerAdapter.titles.length) {
            owner.selectTab(position);
        }
    }
}
