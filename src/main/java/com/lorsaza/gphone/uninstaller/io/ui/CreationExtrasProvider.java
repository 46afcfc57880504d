package com.lorsaza.gphone.uninstaller.io.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.ResultSupplier;

public final class CreationExtrasProvider extends Lambda implements ResultSupplier {
    public final Lazy ownerLazy;

    public CreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    /**
     * Takes the owner's default creation extras when it offers them. Otherwise returns
     * CreationExtras.Empty, so the factory never receives null.
     */
    @Override
    public final Object getResult() {
        ViewModelStoreOwner value = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
        if (factoryOwner != null) {
            return factoryOwner.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
