/*
 * Stand-in for appcompat's SubMenuBuilder in the project's menu model (ChangeEvent = MenuBuilder):
 * the parent menu it was opened from and the item that opened it (its id). Dispatcher's
 * PopupPresenterCallback copy closes the root menu through parentMenu and records menuItem.itemId.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class SubMenuEvent extends ChangeEvent {
    public final MenuBuilder parentMenu;
    public final Item menuItem;

    public SubMenuEvent(Context context, MenuBuilder parentMenu, int itemId) {
        super(context);
        this.parentMenu = parentMenu;
        this.menuItem = new Item(itemId);
    }

    /** The opening item (MenuItemImpl's id). */
    public static final class Item {
        public final int itemId;

        public Item(int itemId) {
            this.itemId = itemId;
        }
    }
}
