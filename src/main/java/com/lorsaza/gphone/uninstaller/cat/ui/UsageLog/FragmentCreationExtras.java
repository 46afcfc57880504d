/*
 * Supplies a zero-argument function that returns the default view model creation extras of the
 * activity hosting the given fragment.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentCreationExtras extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentCreationExtras(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Looked up on every call, and requireActivity throws IllegalStateException while the
        // fragment is not attached.
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
