/*
 * A screen whose pages sit in a ViewPager: the tab strip, the action-bar list or a selection
 * listener moves it to a page with onPageSelected. (Whether a fragment is one of its pages is the
 * FragmentToggleCallback's matchesFragment.)
 */
package unnamed;

public interface ViewPagerHost {
	/** Moves the pager to the page at this position. */
	void onPageSelected(int position);
}
