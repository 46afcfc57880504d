/*
 * Extends LinearLayoutManager so smooth scrolls run through a LinearScroller aimed at an adapter
 * position. The extra layout space on both sides equals the width or height of the host's 雥 view,
 * chosen by the stored orientation.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class OrientedLayoutManager extends LinearLayoutManager {
    public final com.google.android.material.datepicker.ebc host;
    public final int orientation;

    public OrientedLayoutManager(com.google.android.material.datepicker.ebc host, int orientation, int orientation2) {
        this.host = host;
        // The stored orientation comes from the third argument, while the second goes to the
        // superclass, so the two values can differ.
        this.orientation = orientation2;
        super(orientation);
    }

    @Override
    public final void 灨(RecyclerView recyclerView, int position) {
        PositionScroller scroller = new LinearScroller(recyclerView.getContext());
        scroller.targetPosition = position;
        躕(scroller);
    }

    // Extra layout space matches the host view's size along the scroll axis.
    @Override
    public final void 鸗(LayoutState state, int[] extraSpace) {
        com.google.android.material.datepicker.ebc currentHost;
        // Orientation 0 uses the width and any other value uses the height. For example, a
        // 1080-wide view gives {1080, 1080}.
        if (this.orientation == 0) {
            currentHost = this.host;
            extraSpace[0] = currentHost.雥.getWidth();
            extraSpace[1] = currentHost.雥.getWidth();
            return;
        }
        currentHost = this.host;
        extraSpace[0] = currentHost.雥.getHeight();
        extraSpace[1] = currentHost.雥.getHeight();
    }
}
