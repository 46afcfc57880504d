/*
 * Hands out the host activity's default ViewModel creation extras, read fresh from the fragment's
 * activity each time 鑨 is called.
 */
package com.lorsaza.gphone.uninstaller.setup;

import androidx.fragment.app.Fragment;

import unnamed.ayk;
import unnamed.duk;

public final class CreationExtrasProvider extends ayk implements duk {
    public final Fragment fragment;
    
    @Override
    public final Object 鑨() {
        // requireActivity throws IllegalStateException while the fragment is detached.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
    
    public CreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
