/*
 * Ties a PresenterCallbackRegistry to the lifecycle it was added to (kind 2, the settings page's
 * activity): the registry stops listening and the observer removes itself when that lifecycle is
 * destroyed.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RegistryLifecycleObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final PresenterCallbackRegistry registry;

    public RegistryLifecycleObserver(int kind, PresenterCallbackRegistry registry) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        registry.unregister();
        owner.getLifecycle().removeObserver(this);
    }
}
