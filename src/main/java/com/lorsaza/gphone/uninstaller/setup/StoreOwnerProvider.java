/*
 * A zero-argument Kotlin lambda that returns the host activity's ViewModelStore, so ViewModels it
 * backs are scoped to the activity.
 */
package com.lorsaza.gphone.uninstaller.setup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    
    @Override
    public final Object invoke() {
        // Read on each invoke, so it must run after the fragment is attached or requireActivity
        // throws.
        return this.fragment.requireActivity().getViewModelStore();
    }
    
    public StoreOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
