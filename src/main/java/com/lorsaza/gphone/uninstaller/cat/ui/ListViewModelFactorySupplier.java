/*
 * Returns the activity's default view-model provider factory on each call, letting a view model
 * for the list be created without a custom factory.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ListViewModelFactorySupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ListViewModelFactorySupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
