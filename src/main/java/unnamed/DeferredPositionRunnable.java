/*
 * Deferred task that, when run, calls gtd.鐼 with its position and grid, but only if the grid's ఢ
 * has items, position is not -1 and is below their count, the host view has window focus, and
 * gtd.鷖(hostView) still equals attachCount.
 */
package unnamed;

import com.tonicartos.widget.stickygridheaders.gtd;

public final class DeferredPositionRunnable extends AttachedRunnable implements Runnable {
    public int position;
    public final gtd grid;

    public DeferredPositionRunnable(gtd gridView) {
        super(gridView);
        grid = gridView;
    }

    @Override
    public final void run() {
        final gtd gd = grid;

        if (gd.ఢ == null
                || gd.ఢ.getCount() <= 0 || position == -1
                || position >= gd.ఢ.getCount()) {
            return;
        }

        if (!hostView.hasWindowFocus()) {
            return;
        }

        if (gtd.鷖(hostView) != attachCount) {
            return;
        }
        final Object child = gd.న(position);
        if (child == null) {
            return;
        }

        gtd.鐼(position, gd);
    }
}
