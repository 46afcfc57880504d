/*
 * A screen whose pages sit in a ViewPager: the tab strip, the action-bar list or a selection
 * listener moves it to a page with onPageSelected, and its pager adapter tells with
 * containsFragment whether a fragment is one of its pages (fragments use that to show their
 * menus only while they are a page of the current screen).
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface ViewPagerHost {
	/** Moves the pager to the page at this position. */
	void onPageSelected(int position);

	/** Whether the fragment is one of this screen's pages. */
	boolean containsFragment(Fragment fragment);
}
