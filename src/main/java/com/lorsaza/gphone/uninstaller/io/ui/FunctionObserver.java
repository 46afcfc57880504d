package com.lorsaza.gphone.uninstaller.io.ui;

import androidx.lifecycle.Observer;

import unnamed.HasProvider;
import unnamed.StringUtils2;
import unnamed.Transform;

/**
 * Adapts a Transform to a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers of the same function count as the same observer.
 */
public final class FunctionObserver implements Observer, HasProvider {
    public final Transform function;

    public FunctionObserver(Transform transform) {
        this.function = transform;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.apply(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // A match requires another Observer that is also a HasProvider. Their providers are then
        // compared.
        if (!(obj instanceof Observer) || !(obj instanceof HasProvider)) {
            return false;
        }
        return StringUtils2.areEqual(this.function, ((HasProvider) obj).getProvider());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final Transform getProvider() {
        return this.function;
    }
}
