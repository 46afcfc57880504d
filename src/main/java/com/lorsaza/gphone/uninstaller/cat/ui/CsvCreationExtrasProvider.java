package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Supplies the activity's default creation extras for building the CSV view model.
 */
public final class CsvCreationExtrasProvider extends Lambda implements ResultSupplier {
    public final ComponentActivity activity;

    @Override
    public final Object getResult() {
        return this.activity.getDefaultViewModelCreationExtras();
    }

    public CsvCreationExtrasProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
