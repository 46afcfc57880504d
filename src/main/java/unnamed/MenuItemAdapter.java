/*
 * A support menu item (androidx SupportMenuItem) as the action-mode callback role receives it.
 */
package unnamed;

import androidx.core.internal.view.SupportMenuItem;

public interface MenuItemAdapter extends SupportMenuItem {
}
