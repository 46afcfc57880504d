package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.fragment.app.Fragment;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Supplies the activity's view model store, so the view model is shared with the activity.
 * requireActivity throws if the fragment is not attached.
 */
public final class FragmentViewModelStore extends Lambda implements ResultSupplier {
    public final Fragment fragment;

    public FragmentViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object getResult() {
        return fragment.requireActivity().getViewModelStore();
    }
}
