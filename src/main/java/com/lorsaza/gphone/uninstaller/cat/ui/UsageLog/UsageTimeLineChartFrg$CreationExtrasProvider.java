package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.fragment.app.Fragment;

import unnamed.Function0;
import unnamed.LambdaBase;

// Supplies the hosting activity's default creation extras to the fragment's view model.
public final class UsageTimeLineChartFrg$CreationExtrasProvider extends LambdaBase implements Function0 {
    public final Fragment fragment;

    public UsageTimeLineChartFrg$CreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Like the store, this needs an attached fragment, and it reads from the same activity as
        // the store.
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
