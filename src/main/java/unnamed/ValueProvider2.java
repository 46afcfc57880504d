/*
 * Returns the value held for the given key, typed as Object.
 */
package unnamed;

public interface ValueProvider2 {
    Object provide(ValueKey valueKey);
}
