package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Supplies the activity's default creation extras passed to the EventViewModel factory.
 */
public final class ViewModelCreationExtrasSupplier extends Lambda implements ResultSupplier {
    public final ComponentActivity activity;

    public ViewModelCreationExtrasSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object getResult() {
        return activity.getDefaultViewModelCreationExtras();
    }
}
