package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.lifecycle.Observer;

import unnamed.HasProvider;
import unnamed.Objects2;
import unnamed.Transform;

/**
 * Adapts the count listener to a LiveData Observer. Equality and hash follow the wrapped listener,
 * so two wrappers around one listener count as the same observer.
 */
public final class LiveDataObserverWrapper implements Observer, HasProvider {
    public final Transform listener;

    public LiveDataObserverWrapper(CountsChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Only an Observer that also exposes a provider can match. Any other object is never
        // equal.
        boolean isObserver = o instanceof Observer;
        boolean result = false;
        if (isObserver && o instanceof HasProvider) {
            Transform other = ((HasProvider) o).getProvider();
            result = Objects2.areEqual(this.listener, other);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.listener.hashCode();
    }

    @Override
    public void onChanged(Object it) {
        this.listener.invoke(it);
    }

    @Override
    public Transform getProvider() {
        return this.listener;
    }
}
