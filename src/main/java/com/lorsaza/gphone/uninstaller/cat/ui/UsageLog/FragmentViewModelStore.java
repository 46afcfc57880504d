/*
 * Supplies a zero-argument function that returns the view model store of the fragment's host
 * activity, so that activity and its fragments share the view models.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentViewModelStore extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Resolved lazily on each call, because requireActivity throws while the fragment is
        // detached.
        return fragment.requireActivity().getViewModelStore();
    }
}
