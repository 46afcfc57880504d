/*
 * Stand-in for the Firebase config service the copied component factory (TaggedHolder2's provider kind) builds
 * from its store and clock.
 */
package unnamed;

public final class ConfigService {
    public final ConfigStore store;
    public final TimeSource time;

    public ConfigService(ConfigStore store, TimeSource time) {
        this.store = store;
        this.time = time;
    }
}
