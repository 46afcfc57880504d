package com.lorsaza.gphone.uninstaller.io.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.ResultSupplier;

public final class ViewModelStoreProvider extends Lambda implements ResultSupplier {
    public final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    /**
     * Forces ownerLazy only when the store is first needed. The lazy value must be a
     * ViewModelStoreOwner.
     */
    @Override
    public final Object getResult() {
        return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    }
}
