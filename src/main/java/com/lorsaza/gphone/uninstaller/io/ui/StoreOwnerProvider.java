/*
 * Wraps another zero-argument function and casts its result to ViewModelStoreOwner.
 * ExportCategoryCsvFrg wraps this in a lazy that every ViewModel provider shares.
 */
package com.lorsaza.gphone.uninstaller.io.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerSource;

    public StoreOwnerProvider(FragmentProvider ownerSource) {
        super(0);
        this.ownerSource = ownerSource;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) ownerSource.invoke();
    }
}
