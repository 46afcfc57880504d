/*
 * Stand-in for the material ripple library's internal RippleContainer: an empty, unclipped ViewGroup added once
 * to the view group of a composition, holding up to maxRipples RippleEffect views (activeRipples), the ones
 * given back by reset nodes (freeRipples), the round-robin nextIndex and the node <-> ripple maps (tagged:
 * first node -> ripple, second ripple -> node).
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class RippleContainerView extends ViewGroup {
    public final int maxRipples = 5;
    public final ArrayList activeRipples = new ArrayList();
    public final ArrayList freeRipples = new ArrayList();
    public final TaggedHolder2 tagged = new TaggedHolder2((byte) 14);
    public int nextIndex;

    public RippleContainerView(Context context) {
        super(context);
        setClipChildren(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The ripple views draw into the composition's canvas; they are never laid out.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
