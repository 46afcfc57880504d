/*
 * Holds a ConfigOwner with a fresh TextMeasurer and an initialized flag starting false.
 */
package unnamed;

public final class ConfigHolder {
    public final ConfigOwner owner;
    public final TextMeasurer listeners = new TextMeasurer();
    public boolean initialized = false;

    public ConfigHolder(ConfigOwner owner) {
        this.owner = owner;
    }
}
