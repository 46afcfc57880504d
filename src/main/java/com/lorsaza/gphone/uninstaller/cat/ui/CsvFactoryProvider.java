package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Supplies the activity's default factory, used when the CSV view model is first created.
 */
public final class CsvFactoryProvider extends Lambda implements ResultSupplier {
    public final ComponentActivity activity;

    @Override
    public final Object getResult() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public CsvFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
