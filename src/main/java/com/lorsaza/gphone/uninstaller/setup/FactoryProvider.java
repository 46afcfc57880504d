package com.lorsaza.gphone.uninstaller.setup;

import androidx.fragment.app.Fragment;

import unnamed.ayk;
import unnamed.duk;

/**
 * Supplies the activity's default view model factory. requireActivity throws if called while the
 * fragment is detached.
 */
public final class FactoryProvider extends ayk implements duk {
    public final Fragment fragment;
    
    @Override
    public final Object 鑨() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
    
    public FactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
