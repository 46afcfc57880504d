/*
 * A zero-argument Kotlin lambda that returns the host activity's default ViewModelProvider
 * factory, so ViewModels are created with the activity's factory rather than the fragment's.
 */
package com.lorsaza.gphone.uninstaller.setup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    
    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
    
    public FactoryProvider(Fragment fragment) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.fragment = fragment;
    }
}
