/*
 * Told by SwipeDismissTouchListener when the swiped-away rows of its list have finished their
 * dismiss animations: the list and the positions of those rows, in ascending order.
 */
package unnamed;

import android.widget.AbsListView;

public interface ActionCommand2 {

    void onDismiss(AbsListView listView, int[] positions);
}
