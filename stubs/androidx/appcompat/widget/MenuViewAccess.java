/*
 * Not a stand-in for outside code: a door into androidx.appcompat.widget for the copies of
 * ActionMenuView's private MenuBuilderCallback and Toolbar's menu-view item listener
 * (unnamed.AuthCallStep), which read the package-private callback / listener / menu-host fields.
 */
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuHostHelper;

public final class MenuViewAccess {
    private MenuViewAccess() {
    }

    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView view) {
        return view.mMenuBuilderCallback;
    }

    public static ActionMenuView.OnMenuItemClickListener itemClickListener(ActionMenuView view) {
        return view.mOnMenuItemClickListener;
    }

    public static MenuHostHelper menuHostHelper(Toolbar toolbar) {
        return toolbar.mMenuHostHelper;
    }

    public static Toolbar.OnMenuItemClickListener itemClickListener(Toolbar toolbar) {
        return toolbar.mOnMenuItemClickListener;
    }
}
