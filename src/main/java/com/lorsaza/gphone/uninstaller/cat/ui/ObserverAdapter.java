package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to a LiveData Observer, passing each emitted value to the transform.
 */
public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 transform;

    /**
     * Any Observer that also implements FunctionAdapter counts as equal when its provider matches this
     * transform. Equality therefore follows the wrapped action, which agrees with hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            equal = Intrinsics.areEqual(this.transform, ((FunctionAdapter)other).getFunctionDelegate());
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return this.transform.hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.transform.invoke(value);
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.transform;
    }

    public ObserverAdapter(ReloadCategoriesAction function) {
        super();
        this.transform = function;
    }
}
