/*
 * Supplies the host activity's default view-model creation extras as a zero-argument function, so
 * a fragment can build activity-scoped view models lazily.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public CreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws if the fragment is not attached, so invoke only after attachment.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

}
