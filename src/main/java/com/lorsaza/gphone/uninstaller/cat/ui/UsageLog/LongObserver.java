package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Observer for the end-time LiveData that ignores each value.
 */
public final 
class LongObserver
        implements Observer, FunctionAdapter {

    @Override
    public final void onChanged(Object p1) {
        Long value = (Long) p1;
        Unit unit = Unit.INSTANCE;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return LongToUnitFunction.INSTANCE;
    }

    /**
     * Any Observer that also is a FunctionAdapter with the same function counts as equal. This makes
     * all LongObserver instances equal, and hashCode follows the same rule.
     */
    @Override
    public final boolean equals(Object other) {
        boolean flag = false;
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            boolean isEqual = Intrinsics.areEqual(this.getFunctionDelegate(),
                    ((FunctionAdapter) other).getFunctionDelegate());
            flag = isEqual;
        }
        return flag;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
