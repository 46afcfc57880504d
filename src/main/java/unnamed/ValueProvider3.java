/*
 * Single-method interface that produces a value from a CompositionLocalMap.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

public interface ValueProvider3 {
    Object provide(CompositionLocalMap map);
}
