/*
 * Returns the activity's default view-model creation extras each time it is invoked, for creating
 * a view model scoped to that activity.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelCreationExtrasSupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelCreationExtrasSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The activity is asked again on every call.
        return activity.getDefaultViewModelCreationExtras();
    }
}
