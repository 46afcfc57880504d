/*
 * The restricted event publisher the copied firebase restricted container returns for ConfigKey
 * (firebase's RestrictedPublisher), wrapping the container's own publisher as its delegate; nothing
 * is published through it in this app. Other users of this name add their members here.
 */
package unnamed;

public class ConfigValue implements ConfigKey {
    public final ConfigKey delegate;

    public ConfigValue(ConfigKey delegate) {
        this.delegate = delegate;
    }
}
