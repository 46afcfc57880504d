/*
 * Immutable holder that pairs one key string with one value string.
 */
package unnamed;

public final class StringPair2 {
    public final String key;

    public final String value;

    public StringPair2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
