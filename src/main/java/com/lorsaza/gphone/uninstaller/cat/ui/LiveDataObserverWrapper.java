/*
 * Turns a one-argument function into a LiveData observer: each emitted value is passed straight to
 * the wrapped function, and equality and hashing follow that function so two wrappers around it
 * count as the same observer.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 listener;

    /**
     * Only a CountsChangedListener is accepted here, even though the field is typed as any
     * one-argument function.
     */
    public LiveDataObserverWrapper(CountsChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        boolean isObserver = o instanceof Observer;
        boolean result = false;
        // The other object must be both an Observer and a FunctionAdapter; then its delegate is
        // compared with areEqual, which also treats two nulls as equal.
        if (isObserver && o instanceof FunctionAdapter) {
            Object other = ((FunctionAdapter) o).getFunctionDelegate();
            result = Intrinsics.areEqual(this.listener, other);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The hash comes from the wrapped function so that wrappers equal by equals also share a
        // hash code.
        return this.listener.hashCode();
    }

    @Override
    public void onChanged(Object it) {
        this.listener.invoke(it);
    }

    @Override
    public Function1 getFunctionDelegate() {
        return this.listener;
    }
}
