/*
 * The menu of the copied appcompat menu code and of the activities' menu callbacks (onMenuOpened,
 * onPanelClosed): appcompat's MenuBuilder (findItem, close, addMenuPresenter ...).
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class ChangeEvent extends MenuBuilder {
    public ChangeEvent(Context context) {
        super(context);
    }

    /** The menu's callback as the copied ActionMenuPresenter (TaggedRunnable kind 1) calls it: changeMenuMode. */
    public ItemNotifier data;

    @Override
    public void setCallback(Callback callback) {
        super.setCallback(callback);
        data = callback == null ? null : callback::onMenuModeChange;
    }
}
