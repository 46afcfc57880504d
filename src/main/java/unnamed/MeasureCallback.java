/*
 * The bounds-check callback of a RecyclerView LayoutManager (RecyclerView's ViewBoundsCheck.Callback,
 * package-private in the library) under the names ProxyDispatcher2 implements it with: the child at
 * an index, the parent's start and end (getAvailableWidth = width minus end padding) and a child's
 * decorated start and end.
 */
package unnamed;

import android.view.View;

public interface MeasureCallback {
    View getChildView(int index);

    int getParentStart();

    int getAvailableWidth();

    int getChildStart(View view);

    int getChildEnd(View view);
}
