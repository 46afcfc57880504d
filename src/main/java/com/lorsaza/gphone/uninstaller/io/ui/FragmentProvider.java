package com.lorsaza.gphone.uninstaller.io.ui;

import androidx.fragment.app.Fragment;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Returns the fragment itself as the view model owner.
 */
public final class FragmentProvider extends Lambda implements ResultSupplier {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object getResult() {
        return fragment;
    }
}
