package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.lifecycle.Observer;

import unnamed.HasProvider;
import unnamed.Intrinsics;
import unnamed.Transform;
import unnamed.Unit;

/**
 * Observer for the end-time LiveData that ignores each value.
 */
public final 
class LongObserver
        implements Observer, HasProvider {

    @Override
    public final void onChanged(Object p1) {
        Long value = (Long) p1;
        Unit unit = Unit.INSTANCE;
    }

    @Override
    public final Transform getProvider() {
        return LongToUnitFunction.INSTANCE;
    }

    /**
     * Any Observer that also has a HasProvider with the same provider counts as equal. This makes
     * all LongObserver instances equal, and hashCode follows the same rule.
     */
    @Override
    public final boolean equals(Object other) {
        boolean flag = false;
        if (other instanceof Observer && other instanceof HasProvider) {
            boolean isEqual = Intrinsics.areEqual(this.getProvider(),
                    ((HasProvider) other).getProvider());
            flag = isEqual;
        }
        return flag;
    }

    @Override
    public final int hashCode() {
        return this.getProvider().hashCode();
    }
}
