/*
 * Refreshes the window's category list whenever it is invoked, ignoring the value passed in.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CountsChangedListener extends Lambda implements Function1 {
    public final ManageCategoryWnd wnd;

    public CountsChangedListener(ManageCategoryWnd wnd) {
        super(1);
        this.wnd = wnd;
    }

    @Override
    public Object invoke(Object p1) {
        wnd.refreshList();
        // The one-argument function type must return something, so the shared Unit instance is
        // returned.
        return Unit.INSTANCE;
    }
}
