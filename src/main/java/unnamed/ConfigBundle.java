/*
 * The settings bundle MultiTypeHolder's provider role (get()) builds from its four inputs: the config holder,
 * the fallback fraction, the coroutine context the settings load on, and the preferences holder.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ConfigBundle {
    public final ConfigHolder configHolder;
    public final FallbackFraction fallbackFraction;
    public final CoroutineContext context;
    public final PrefsHolder prefsHolder;

    public ConfigBundle(ConfigHolder configHolder, FallbackFraction fallbackFraction, CoroutineContext context, PrefsHolder prefsHolder) {
        this.configHolder = configHolder;
        this.fallbackFraction = fallbackFraction;
        this.context = context;
        this.prefsHolder = prefsHolder;
    }
}
