/*
 * Stands in for the copied TapTargetView's on-ready step capture (PriorityRunnable kind 0): the view
 * laid out (dragView), its bounding parent (anchorView, may be null), the target whose bounds it
 * shows (boundsSource, the copied TapTarget), the context, and whether the status bar (clipTop) and
 * navigation bar (clipBottom) are translucent and the limits are kept on the display (clipToScreen).
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class TapTargetRequest {
    public final DragSourceView dragView;
    public final View anchorView;
    public final LayoutCallbackHost boundsSource;
    public final Context context;
    public boolean clipTop;
    public boolean clipBottom;
    public boolean clipToScreen = true;

    public TapTargetRequest(DragSourceView dragView, View anchorView, LayoutCallbackHost boundsSource, Context context) {
        this.dragView = dragView;
        this.anchorView = anchorView;
        this.boundsSource = boundsSource;
        this.context = context;
    }
}
