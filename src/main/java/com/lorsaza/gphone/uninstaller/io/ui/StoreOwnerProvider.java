package com.lorsaza.gphone.uninstaller.io.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.Lambda;
import unnamed.ResultSupplier;

/**
 * Supplies the ViewModelStoreOwner. The cast fails at once if ownerSource returns anything else.
 */
public final class StoreOwnerProvider extends Lambda implements ResultSupplier {
    public final ResultSupplier ownerSource;

    public StoreOwnerProvider(FragmentProvider ownerSource) {
        super(0);
        this.ownerSource = ownerSource;
    }

    @Override
    public final Object getResult() {
        return (ViewModelStoreOwner) ownerSource.getResult();
    }
}
