/*
 * Connects a menu list dialog to its menu and presenter. A click selects the adapter item at that
 * position, and dismissal tells the presenter the menu closed. Menu or Back closes the menu after
 * a full tracked press, and other keys are tried as shortcuts. onCloseMenu dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class DialogMenuListener implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuCallback {

    public MenuListDialog dialog;
    public a2 menu;
    public MenuListPresenter presenter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        cew menu = this.menu;
        MenuListPresenter listMenuPresenter = this.presenter;
        // The adapter is created on the first click if the presenter has none, then stored back so
        // later clicks and the presenter share it.
        SelectionListAdapter paddingAdapter = listMenuPresenter.adapter;
        if (paddingAdapter == null) {
            paddingAdapter = new SelectionListAdapter(listMenuPresenter);
            listMenuPresenter.adapter = paddingAdapter;
        }
        menu.鱙(paddingAdapter.getItem(i), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.presenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        cew menu = this.menu;
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking starts only on the first down of a press. Repeats, and cases with no
            // window, decor view or dispatcher state, fall through to performShortcut.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            keyDispatcherState.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        // Only an uncancelled up whose down was tracked here closes the menu and
                        // dismisses the dialog, so a press that began elsewhere does nothing.
                        if (keyDispatcherState != null && keyDispatcherState.isTracking(event)) {
                            menu.癰(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }


        return menu.performShortcut(keyCode, event, 0);
    }

    @Override
    public final void onCloseMenu(cew callingMenu, boolean allMenusAreClosing) {
        // A submenu closing on its own leaves the dialog open. The dialog is dismissed when all
        // menus close or when this menu itself closes.
        if (!allMenusAreClosing) {
            if (callingMenu != this.menu) {
                return;
            }
        }

        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final boolean onOpenSubMenu(cew subMenu) {
        return false;
    }
}
