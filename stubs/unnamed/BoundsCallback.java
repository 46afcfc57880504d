/*
 * Stand-in for RecyclerView's package-private ViewBoundsCheck.Callback: the parent's start/end edges and a
 * child's start/end along the layout axis (TaggedHolder2 kind 16).
 */
package unnamed;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
