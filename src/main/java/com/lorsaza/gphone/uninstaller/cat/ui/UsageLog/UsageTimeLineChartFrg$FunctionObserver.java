package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.lifecycle.Observer;

import unnamed.Function1;
import unnamed.FunctionAdapter;
import unnamed.Objects2;

/**
 * Adapts a Function1 to a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers of one function count as the same observer.
 */
public final class UsageTimeLineChartFrg$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public UsageTimeLineChartFrg$FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        boolean isObserver = other instanceof Observer;
        boolean result = false;
        if (isObserver && other instanceof FunctionAdapter) {
            Function1 otherFunction = ((FunctionAdapter) other).getProvider();
            result = Objects2.areEqual(this.function, otherFunction);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object p1) {
        this.function.invoke(p1);
    }

    @Override
    public final Function1 getProvider() {
        return this.function;
    }
}
