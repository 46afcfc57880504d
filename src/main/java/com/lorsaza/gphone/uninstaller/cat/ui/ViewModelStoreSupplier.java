/*
 * Returns the activity's view-model store each time it is invoked, so a view model created with it
 * lives in that store.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The store is read fresh on every call.
        return activity.getViewModelStore();
    }
}
