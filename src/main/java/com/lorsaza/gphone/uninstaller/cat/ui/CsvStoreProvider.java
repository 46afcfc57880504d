/*
 * Mirrors CategoryStoreProvider: a zero-argument function that hands back the held activity's
 * ViewModelStore, looked up anew on each invoke rather than stored.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CsvStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        return this.activity.getViewModelStore();
    }

    public CsvStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
