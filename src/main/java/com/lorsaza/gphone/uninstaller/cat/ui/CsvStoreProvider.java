package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Supplies the activity's ViewModelStore, so the CSV view model is scoped to this activity.
 */
public final class CsvStoreProvider extends Lambda implements ResultSupplier {
    public final ComponentActivity activity;

    @Override
    public final Object getResult() {
        return this.activity.getViewModelStore();
    }

    public CsvStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
