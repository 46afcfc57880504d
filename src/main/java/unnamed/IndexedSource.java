/*
 * Exposes a count, an item list and the item offset of each block index.
 */
package unnamed;

import java.util.ArrayList;

public interface IndexedSource {
    int getItemOffset(int blockIndex);

    int getCount();

    ArrayList getItems();
}
