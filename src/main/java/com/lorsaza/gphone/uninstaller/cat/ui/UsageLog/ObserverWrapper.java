package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.lifecycle.Observer;

import unnamed.HasProvider;
import unnamed.StringUtils2;
import unnamed.Transform;

/**
 * Adapts a Transform to a LiveData Observer. Equality and the hash depend only on the wrapped
 * callback.
 */
public final class ObserverWrapper implements Observer, HasProvider {
    public final Transform callback;

    public ObserverWrapper(Transform transform) {
        callback = transform;
    }

    @Override
    public final boolean equals(Object o) {
        boolean isObserver = o instanceof Observer;
        boolean result = false;
        // Only another Observer that also exposes a provider can be equal to this one. Anything
        // else gives false.
        if (isObserver && o instanceof HasProvider) {
            Transform other = ((HasProvider) o).getProvider();
            result = StringUtils2.areEqual(callback, other);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    @Override
    public final void onChanged(Object o) {
        callback.apply(o);
    }

    @Override
    public final Transform getProvider() {
        return callback;
    }
}
