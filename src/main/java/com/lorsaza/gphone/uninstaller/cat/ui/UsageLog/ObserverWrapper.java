/*
 * Lets a Kotlin one-argument function serve as a LiveData observer, forwarding each changed value
 * to it.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to a LiveData Observer. Equality and the hash depend only on the wrapped
 * callback.
 */
public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 callback;

    public ObserverWrapper(Function1 transform) {
        callback = transform;
    }

    @Override
    public final boolean equals(Object o) {
        boolean isObserver = o instanceof Observer;
        boolean result = false;
        // An Observer that is not also a FunctionAdapter is never equal, even if it forwards to
        // the same callback.
        if (isObserver && o instanceof FunctionAdapter) {
            Object other = ((FunctionAdapter) o).getFunctionDelegate();
            // Intrinsics.areEqual is null-safe equality, so a null delegate only matches a null
            // callback.
            result = Intrinsics.areEqual(callback, other);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        // The callback's return value is discarded.
        callback.invoke(value);
    }

    @Override
    public final Function1 getFunctionDelegate() {
        // Another wrapper's equals reads this to compare delegates.
        return callback;
    }
}
