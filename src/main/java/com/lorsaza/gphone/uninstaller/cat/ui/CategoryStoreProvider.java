package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Supplies the activity's ViewModelStore, so the category view model is scoped to this activity.
 */
public final class CategoryStoreProvider extends Lambda implements ResultSupplier {
    public final ComponentActivity activity;

    @Override
    public final Object getResult() {
        return this.activity.getViewModelStore();
    }

    public CategoryStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
