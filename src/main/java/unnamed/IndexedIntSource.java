/*
 * Read access to a list of items: the whole list, its size, and an int for each index.
 */
package unnamed;

import java.util.ArrayList;

public interface IndexedIntSource {
    ArrayList getItems();

    int getNameAt(int i);

    int size();
}
