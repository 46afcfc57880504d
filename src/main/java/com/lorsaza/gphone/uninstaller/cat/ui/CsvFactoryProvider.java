/*
 * Mirrors CategoryFactoryProvider for another activity reference: each invoke asks the held
 * activity for its default ViewModel provider factory, so the result is never cached.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CsvFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public CsvFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
