/*
 * Receives the clicks on the rows of a drawer menu (MenuAdapter): the row's position among the
 * menu items and its MenuItem.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuOwner {
	void onMenuItemClick(int position, MenuItem item);
}
