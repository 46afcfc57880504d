package com.lorsaza.gphone.uninstaller.io.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers of the same function count as the same observer.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 transform) {
        this.function = transform;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        // A match requires another Observer that is also a FunctionAdapter. Their providers are then
        // compared.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.function;
    }
}
