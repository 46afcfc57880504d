/*
 * Callback receiving the items added, as an ArrayList, and the items removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ItemListener {
    void onItemsAdded(ArrayList items);

    void onItemsRemoved(List items);
}
