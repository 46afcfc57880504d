package com.lorsaza.gphone.uninstaller.cat.ui;

import android.util.SparseIntArray;

import unnamed.Lambda;
import unnamed.Transform;
import unnamed.Unit;

/**
 * Observer action for filter count changes. The new counts are ignored because reloadCategories
 * reads the current LiveData value itself.
 */
public final class ReloadCategoriesAction extends Lambda implements Transform {
    public final EditAppCategory2Wnd wnd;

    @Override
    public final Object apply(Object value) {
        SparseIntArray counts = (SparseIntArray) value;
        this.wnd.reloadCategories();
        return Unit.INSTANCE;
    }

    public ReloadCategoriesAction(EditAppCategory2Wnd editAppCategory2Wnd) {
        super(1);
        this.wnd = editAppCategory2Wnd;
    }
}
