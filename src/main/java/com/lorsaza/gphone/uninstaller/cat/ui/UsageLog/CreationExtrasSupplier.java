/*
 * Exposes a ComponentActivity's default CreationExtras as a Kotlin Function0, deferring the read
 * until invoke is called.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final 
class CreationExtrasSupplier
        extends Lambda implements Function0 {

    public final ComponentActivity $this_viewModels;

    public CreationExtrasSupplier(
            ComponentActivity componentActivity) {
        super(0);
        // The activity is held for the object's lifetime; nothing is cached, so each invoke asks
        // it again.
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
