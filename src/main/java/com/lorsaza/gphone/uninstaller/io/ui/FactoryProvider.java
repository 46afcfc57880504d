/*
 * Supplies the ViewModelProvider.Factory for a ViewModelLazy. It prefers the default factory of
 * the owner held in the shared lazy. It falls back to the given fragment's default factory when
 * the owner lacks HasDefaultViewModelProviderFactory or returns null.
 */
package com.lorsaza.gphone.uninstaller.io.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class FactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public FactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultFactory;
        ViewModelStoreOwner value = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
        if (factoryOwner != null) {
            defaultFactory = factoryOwner.getDefaultViewModelProviderFactory();
            if (defaultFactory != null) {
                return defaultFactory;
            }
        }
        // In ExportCategoryCsvFrg the owner is that same fragment, so this fallback only asks it a
        // second time.
        defaultFactory = fragment.getDefaultViewModelProviderFactory();
        return defaultFactory;
    }
}
