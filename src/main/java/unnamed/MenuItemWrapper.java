/*
 * A framework MenuItem over a support menu item (appcompat's MenuItemWrapperICS), as MultiTypeHolder's
 * action-mode callback role passes clicked items on.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, MenuItemAdapter item) {
        super(context, item);
    }
}
