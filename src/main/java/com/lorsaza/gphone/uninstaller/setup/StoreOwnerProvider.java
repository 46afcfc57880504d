package com.lorsaza.gphone.uninstaller.setup;

import androidx.fragment.app.Fragment;

import unnamed.ayk;
import unnamed.duk;

/**
 * Supplies the host activity's ViewModelStore. requireActivity throws if the fragment is not
 * attached, so this only works once attached.
 */
public final class StoreOwnerProvider extends ayk implements duk {
    public final Fragment fragment;
    
    @Override
    public final Object 鑨() {
        return this.fragment.requireActivity().getViewModelStore();
    }
    
    public StoreOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
