/*
 * UsageAppExtras' pager listener (set on its tab strip): a page the user swipes to is selected
 * through selectPage, which keeps the action-bar spinner in step (as BubbleIgnoredAppsWnd's
 * PagerPageListener does for its window).
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class UsagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final UsageAppExtras owner;

    public UsagePageChangeListener(UsageAppExtras owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.selectPage(position);
    }
}
