/*
 * Wraps a ComponentActivity as a no-argument Kotlin function whose invoke returns the activity's
 * default ViewModelProvider.Factory. The factory is fetched again on every call rather than
 * stored.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final 
class ActivityFactorySupplier
        extends Lambda implements Function0 {

    public final ComponentActivity $this_viewModels;

    public ActivityFactorySupplier(
            ComponentActivity componentActivity) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
