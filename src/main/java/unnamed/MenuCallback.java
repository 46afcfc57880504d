/*
 * R8 marker interface that Dispatcher (and other R8-merged callback classes) implements; nothing calls through it.
 * Its callers (StandardMenuPopup, Dispatcher's menu kinds) use it as appcompat's MenuPresenter.Callback:
 * onCloseMenu/onOpenSubMenu, which Dispatcher names onSelectionChanged/onItemSelected.
 */
package unnamed;

public interface MenuCallback {
    /** MenuPresenter.Callback.onCloseMenu. */
    default void onCloseMenu(ChangeEvent menu, boolean allMenusAreClosing) {
    }

    /** MenuPresenter.Callback.onOpenSubMenu: true when the callback handled the submenu. */
    default boolean onOpenSubMenu(ChangeEvent subMenu) {
        return false;
    }

    /** onCloseMenu under Dispatcher's name. */
    default void onSelectionChanged(ChangeEvent menu, boolean allMenusAreClosing) {
        onCloseMenu(menu, allMenusAreClosing);
    }

    /** onOpenSubMenu under Dispatcher's name. */
    default boolean onItemSelected(ChangeEvent subMenu) {
        return onOpenSubMenu(subMenu);
    }
}
