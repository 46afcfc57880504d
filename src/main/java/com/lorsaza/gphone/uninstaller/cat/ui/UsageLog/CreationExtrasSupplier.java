package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Zero-argument supplier that gives ViewModelLazy the activity's default CreationExtras when the
 * model is first created.
 */
public final 
class CreationExtrasSupplier
        extends Lambda implements ResultSupplier {

    public final ComponentActivity $this_viewModels;

    public CreationExtrasSupplier(
            ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object getResult() {
        CreationExtras extras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        return extras;
    }
}
