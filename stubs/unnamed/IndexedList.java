/*
 * Stand-in for the random-access list R8 merged under this name (Compose's MutableVector.asMutableList,
 * Guava's ImmutableList where other copies name it): elements read by index.
 */
package unnamed;

import java.util.List;

public interface IndexedList extends List {
}
