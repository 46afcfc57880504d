package com.lorsaza.gphone.uninstaller.cat.ui;

import unnamed.Lambda;
import unnamed.Transform;
import unnamed.Unit;

/**
 * Refreshes the category list whenever the observed count map changes. The new value itself is
 * ignored.
 */
public final class CountsChangedListener extends Lambda implements Transform {
    public final ManageCategoryWnd wnd;

    public CountsChangedListener(ManageCategoryWnd wnd) {
        super(1);
        this.wnd = wnd;
    }

    @Override
    public Object invoke(Object p1) {
        wnd.refreshList();
        return Unit.INSTANCE;
    }
}
