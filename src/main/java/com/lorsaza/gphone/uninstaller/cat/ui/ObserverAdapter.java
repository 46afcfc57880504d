package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.lifecycle.Observer;

import unnamed.HasProvider;
import unnamed.StringUtils2;
import unnamed.Transform;

/**
 * Adapts a Transform to a LiveData Observer, passing each emitted value to the transform.
 */
public final class ObserverAdapter implements Observer, HasProvider {
    public final Transform transform;

    /**
     * Any Observer that also implements HasProvider counts as equal when its provider matches this
     * transform. Equality therefore follows the wrapped action, which agrees with hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (other instanceof Observer && other instanceof HasProvider) {
            equal = StringUtils2.isEqual(this.transform, ((HasProvider)other).getProvider());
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
        this.transform.apply(value);
    }

    @Override
    public final Transform getProvider() {
        return this.transform;
    }

    public ObserverAdapter(ReloadCategoriesAction function) {
        super();
        this.transform = function;
    }
}
