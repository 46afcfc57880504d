/*
 * Gets and sets the MenuItemData attached to an implementer.
 */
package unnamed;

public interface MenuItemHost {
    MenuItemData getItemData();

    void setItemData(MenuItemData menuItemData);
}
