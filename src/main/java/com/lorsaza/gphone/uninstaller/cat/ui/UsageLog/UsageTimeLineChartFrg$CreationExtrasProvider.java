/*
 * A zero-argument Kotlin function object whose invoke reads the extras from the fragment's
 * activity at the time of the call; requireActivity throws if the fragment is not attached.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the hosting activity's default creation extras to the fragment's view model.
public final class UsageTimeLineChartFrg$CreationExtrasProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public UsageTimeLineChartFrg$CreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
