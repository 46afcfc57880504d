/*
 * Builds a ComponentHolder on every create() call from three inputs: the application held by the
 * config source, and a dependency and a store fetched fresh from two value sources. The shared
 * default executor is added as the fourth.
 */
package unnamed;

import android.app.Application;

public final class AppComponentFactory implements Provider3 {
    public final ValueSource storeProvider;
    public final ConfigSource module;
    public final ValueSource dependencyProvider;

    public AppComponentFactory(ConfigSource module, ValueSource dependencyProvider, ValueSource storeProvider) {
        super();
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final ComponentHolder create() {
        Application application = (Application) this.module.value;
        ComponentDependency dependency = (ComponentDependency) this.dependencyProvider.get();
        ComponentStore store = (ComponentStore) this.storeProvider.get();
        ComponentExecutor executor = ComponentExecutors.DEFAULT;
        // The default executor goes through a null check before it reaches the holder.
        NullChecks.checkNotNull(executor);
        return new ComponentHolder(application, dependency, store, executor, (byte) 5);
    }
}
