/*
 * A single-method callback that is handed a ListIterator.
 */
package unnamed;

import java.util.ListIterator;

public interface ModifierContent {
    void accept(ListIterator listIterator);
}
