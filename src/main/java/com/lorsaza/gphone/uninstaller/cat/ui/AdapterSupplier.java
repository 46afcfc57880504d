/*
 * Hands back, on each call, the adapter currently attached to the window's list view, cast to the
 * category adapter type.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.Lambda;
import unnamed.ResultSupplier;

final class AdapterSupplier extends Lambda implements ResultSupplier {
    private final ManageCategoryWnd wnd;

    AdapterSupplier(ManageCategoryWnd wnd) {
        super(0);
        this.wnd = wnd;
    }

    @Override
    public Object getResult() {
        // Either cast fails if the view or adapter has another type, and a list view without an
        // adapter yields null.
        return (ManageCategoryWnd.CategoryAdapter) ((RecyclerView) wnd.listView.getValue()).getAdapter();
    }
}
