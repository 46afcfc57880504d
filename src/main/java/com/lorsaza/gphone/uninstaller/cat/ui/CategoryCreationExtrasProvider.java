/*
 * Wraps an activity as a zero-argument function whose every call fetches that activity's default
 * ViewModel creation extras afresh, so nothing is cached here.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CategoryCreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }

    public CategoryCreationExtrasProvider(ComponentActivity componentActivity) {
        // Arity zero matches Function0.
        super(0);
        this.activity = componentActivity;
    }
}
