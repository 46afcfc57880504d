/*
 * Single-argument action that makes the window reload its categories; ObserverAdapter wraps it so
 * each observed value triggers one reload.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import android.util.SparseIntArray;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ReloadCategoriesAction extends Lambda implements Function1 {
    public final EditAppCategory2Wnd wnd;

    @Override
    public final Object invoke(Object value) {
        // A value that is not a SparseIntArray throws ClassCastException here; the counts
        // themselves are never read.
        SparseIntArray counts = (SparseIntArray) value;
        this.wnd.reloadCategories();
        return Unit.INSTANCE;
    }

    public ReloadCategoriesAction(EditAppCategory2Wnd editAppCategory2Wnd) {
        super(1);
        this.wnd = editAppCategory2Wnd;
    }
}
