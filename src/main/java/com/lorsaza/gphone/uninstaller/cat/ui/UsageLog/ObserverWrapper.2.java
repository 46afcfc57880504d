/*
 * Adapts a Transform into an Observer that passes each changed value straight to it. Two such
 * observers count as equal when StringUtils2.equal matches their providers.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import androidx.lifecycle.Observer;

import unnamed.HasProvider;
import unnamed.StringUtils2;
import unnamed.Transform;

public final class ObserverWrapper implements Observer, HasProvider {
    public final Transform provider;

    public ObserverWrapper(Transform provider) {
        this.provider = provider;
    }

    @Override
    public final void onChanged(Object value) {
        this.provider.apply(value);
    }

    @Override
    public final Transform getProvider() {
        return this.provider;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same;

        // Any Observer that also exposes a provider is compared by that provider, not by identity
        // or concrete class.
        if (other instanceof Observer && other instanceof HasProvider) {
            Transform otherProvider = ((HasProvider) other).getProvider();
            same = StringUtils2.equal(this.provider, otherProvider);
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public final int hashCode() {
        // Hashes by the provider alone, because equals looks only at providers.
        return this.provider.hashCode();
    }
}
