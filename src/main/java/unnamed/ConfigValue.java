/*
 * The restricted event publisher the copied firebase restricted container returns for ConfigKey
 * (firebase's RestrictedPublisher; nothing is published through it in this app). Other users of
 * this name add their members here.
 */
package unnamed;

public class ConfigValue implements ConfigKey {
    public ConfigValue() {
    }
}
