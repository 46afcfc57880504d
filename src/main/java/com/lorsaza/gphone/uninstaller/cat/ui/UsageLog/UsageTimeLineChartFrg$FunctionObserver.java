/*
 * Adapts a Kotlin one-argument function into a LiveData Observer whose onChanged passes each value
 * on to the function. Equality and hash code come from the wrapped function, so two adapters
 * around equal functions compare equal.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class UsageTimeLineChartFrg$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public UsageTimeLineChartFrg$FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        boolean isObserver = other instanceof Observer;
        boolean result = false;
        // The other object counts as equal only if it is both an Observer and a FunctionAdapter
        // whose delegate equals this function, compared with the null-safe Intrinsics.areEqual.
        if (isObserver && other instanceof FunctionAdapter) {
            Object otherFunction = ((FunctionAdapter) other).getFunctionDelegate();
            result = Intrinsics.areEqual(this.function, otherFunction);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.function;
    }
}
