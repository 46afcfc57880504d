/*
 * A zero-argument Kotlin function object that looks up the activity's store each time invoke is
 * called; requireActivity throws if the fragment is not attached.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the hosting activity's ViewModelStore to the fragment's view model.
public final class UsageTimeLineChartFrg$ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public UsageTimeLineChartFrg$ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
