/*
 * An AdItem holding a string key and a boolean value.
 */
package unnamed;

public final class NamedFlagEntry extends AdItem {
    public NamedFlagEntry(String key, boolean value) {
        super(key, value);
    }
}
