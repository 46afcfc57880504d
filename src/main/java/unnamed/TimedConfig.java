/*
 * Mutable holder pairing a ConfigValue with a millisecond timestamp and an enabled flag.
 */
package unnamed;

public final class TimedConfig extends ArrangeUtils {
    public ConfigValue config;
    public long timestampMillis;
    public boolean enabled;
}
