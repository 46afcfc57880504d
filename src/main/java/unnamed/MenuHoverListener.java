/*
 * appcompat's MenuItemHoverListener over the app's menu model (ChangeEvent is the MenuBuilder role):
 * the cascading submenu popup is told when the pointer enters or leaves a menu item.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuHoverListener {
    void onItemHoverEnter(ChangeEvent menu, MenuItem item);

    void onItemHoverExit(ChangeEvent menu, MenuItem item);
}
