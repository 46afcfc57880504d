package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.fragment.app.Fragment;

import unnamed.ResultSupplier;
import unnamed.ayk;

/**
 * Supplies the activity's default creation extras, matching the activity-scoped store used with
 * them.
 */
public final class CreationExtrasProvider extends ayk implements ResultSupplier {
    public final Fragment fragment;

    public CreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object getResult() {
        Object extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        return extras;
    }

}
