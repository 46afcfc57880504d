/*
 * The menu callback's mode-change call as ChangeEvent.data holds it (MenuBuilder.Callback.onMenuModeChange):
 * the copied ActionMenuPresenter (TaggedRunnable kind 1) tells it the menu changed mode before the
 * overflow popup opens.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface ItemNotifier {
    void notifyItem(MenuBuilder menu);
}
