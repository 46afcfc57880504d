/*
 * Not a stand-in for outside code: a door into androidx.appcompat.view.menu for the copy of
 * CascadingMenuPopup's item-hover listener (unnamed.DelegatingHolder2), which reads the popup's
 * package-private submenu-hover handler and shown menus and runs the library's delayed submenu step.
 */
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.view.MenuItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class CascadingMenuAccess {
    private CascadingMenuAccess() {
    }

    /** One shown (sub)menu of the popup: its menu. */
    public static final class ShownMenu {
        public final MenuBuilder menu;

        ShownMenu(MenuBuilder menu) {
            this.menu = menu;
        }
    }

    public static Handler hoverHandler(MenuPresenter popup) {
        return ((CascadingMenuPopup) popup).mSubMenuHoverHandler;
    }

    /**
     * The popup's shown menus, outermost first. Each entry is the popup's private CascadingMenuInfo,
     * whose public menu field is read reflectively (the nested class is private to javac).
     */
    public static List<ShownMenu> shownMenus(MenuPresenter popup) {
        List<ShownMenu> menus = new ArrayList<>();
        for (Object info : ((CascadingMenuPopup) popup).mShowingMenus) {
            try {
                Field field = info.getClass().getField("menu");
                field.setAccessible(true);
                menus.add(new ShownMenu((MenuBuilder) field.get(info)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return menus;
    }

    /**
     * The hover step: the next deeper shown menu (if any) closes without exit animation, then an
     * enabled item with a submenu opens it.
     */
    public static void openSubMenu(MenuPresenter popup, ShownMenu next, MenuItem item, MenuBuilder menu) {
        CascadingMenuPopup cascading = (CascadingMenuPopup) popup;
        if (next != null) {
            cascading.mShouldCloseImmediately = true;
            next.menu.close(false);
            cascading.mShouldCloseImmediately = false;
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 0);
        }
    }
}
