/*
 * Supplies a ComponentActivity's ViewModelStore through a no-argument Kotlin function. It looks
 * the store up on each invoke rather than when the object is built.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final 
class OwnerStoreSupplier
        extends Lambda implements Function0 {

    public final ComponentActivity $this_viewModels;

    public OwnerStoreSupplier(
            ComponentActivity componentActivity) {
        // Arity 0 matches Function0.
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels.getViewModelStore();
    }
}
