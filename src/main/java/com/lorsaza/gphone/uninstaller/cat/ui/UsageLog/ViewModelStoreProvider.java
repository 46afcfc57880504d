package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.fragment.app.Fragment;

import unnamed.ResultSupplier;
import unnamed.ayk;

/**
 * Supplies the activity's ViewModelStore, so the view model outlives this fragment.
 * requireActivity throws if the fragment is detached.
 */
public final class ViewModelStoreProvider extends ayk implements ResultSupplier {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object getResult() {
        Object store = this.fragment.requireActivity().getViewModelStore();
        return store;
    }

}
