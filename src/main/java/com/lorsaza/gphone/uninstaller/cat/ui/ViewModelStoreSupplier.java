package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Supplies the activity's own ViewModelStore for the lazily created EventViewModel.
 */
public final class ViewModelStoreSupplier extends Lambda implements ResultSupplier {
    public final ComponentActivity activity;

    public ViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object getResult() {
        return activity.getViewModelStore();
    }
}
