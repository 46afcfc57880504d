/*
 * Single-method interface that produces a value from a CompositionLocalMap.
 */
package unnamed;

public interface ValueProvider3 {
    Object provide(CompositionLocalMap map);
}
