/*
 * Click handling of a menu shown as a list with a header row (ClickDispatcher kind 13): the list
 * finds the ItemHolder of a clicked row, getMenuItem maps a position below the header to its menu
 * item, and onItemClick receives (position, item).
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.functions.Function2;

public class ItemMenuHandler {
    public final ItemList listView;
    public final Menu menu;
    public final Function2 onItemClick;

    public ItemMenuHandler(ItemList listView, Menu menu, Function2 onItemClick) {
        this.listView = listView;
        this.menu = menu;
        this.onItemClick = onItemClick;
    }

    /** The visible menu item at the position (0 = the first item below the header), or null. */
    public MenuItem getMenuItem(int position) {
        int visibleIndex = 0;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (visibleIndex == position) {
                return item;
            }
            visibleIndex++;
        }
        return null;
    }

    /** The list of rows; each row view keeps its ItemHolder in its tag. */
    public static class ItemList {
        public ItemHolder findHolder(View view) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getTag() instanceof ItemHolder) {
                    return (ItemHolder) v.getTag();
                }
            }
            return null;
        }
    }
}
