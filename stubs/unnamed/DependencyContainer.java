/*
 * Stand-in for firebase-components' ComponentContainer under the names the copied restricted
 * container in ConfigLoader uses: instances, providers, set providers and deferred values by
 * type or by ComponentKey.
 */
package unnamed;

import com.google.firebase.inject.Deferred;

import java.util.Set;

public interface DependencyContainer {
    Object getInstance(Class type);

    ComponentProvider getProvider(Class type);

    Deferred getDeferred(Class type);

    Object getInstanceFor(ComponentKey key);

    ComponentProvider getProviderFor(ComponentKey key);

    Deferred getDeferredFor(ComponentKey key);

    Set getDependencySet(ComponentKey key);

    ComponentProvider getSetProvider(ComponentKey key);
}
