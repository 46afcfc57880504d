/*
 * Marker interface that joins List with RandomAccess and declares nothing more.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SortedListView extends List, RandomAccess {
}
