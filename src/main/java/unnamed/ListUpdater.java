/*
 * Callbacks that receive a List or an ArrayList to update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ListUpdater {

    void updateList(List list);

    void updateArrayList(ArrayList arrayList);
}
