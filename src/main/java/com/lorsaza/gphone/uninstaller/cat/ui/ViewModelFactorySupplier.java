package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Supplies the activity's default factory used to create the EventViewModel.
 */
public final class ViewModelFactorySupplier extends Lambda implements ResultSupplier {
    public final ComponentActivity activity;

    public ViewModelFactorySupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object getResult() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
