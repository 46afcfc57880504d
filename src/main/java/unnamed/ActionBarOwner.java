/*
 * A paged window that drives its action bar: it is the action bar's list-navigation listener (the
 * page list shown when the tab strip is hidden; choosing an entry selects that page) and, as a
 * FragmentToggleCallback, tells whether a fragment is its current page and takes the on/off state
 * of its actions.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;

public interface ActionBarOwner extends ActionBar.OnNavigationListener, FragmentToggleCallback, ViewPagerHost {
	@Override
	default boolean onNavigationItemSelected(int itemPosition, long itemId) {
		onPageSelected(itemPosition);
		return true;
	}
}
