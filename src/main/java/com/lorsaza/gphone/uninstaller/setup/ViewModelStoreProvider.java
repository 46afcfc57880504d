package com.lorsaza.gphone.uninstaller.setup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Gives ViewModelLazy this activity's ViewModelStore, read only when the view model is first
 * resolved.
 */
public final class ViewModelStoreProvider extends Lambda implements ResultSupplier {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object getResult() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }
}
