package com.lorsaza.gphone.uninstaller.cat.ui;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Looks up the list view by id. It must not run before the content view is set.
 */
public final class ListViewSupplier extends Lambda implements ResultSupplier {
    public final blBaseGgFrgWnd wnd;

    public ListViewSupplier(blBaseGgFrgWnd wnd) {
        super(0);
        this.wnd = wnd;
    }

    @Override
    public Object getResult() {
        return wnd.requireView(R.id.list);
    }
}
