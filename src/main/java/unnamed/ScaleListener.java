/*
 * Pinch on a usage list grid (kind 3; UsageLogFrg, SortableAppListWnd): spreading the fingers
 * moves the list to the next wider column style, pinching to the next narrower one (styles 0..2),
 * once per gesture; the list then relays out as after a pick in its column-width dialog.
 */
package unnamed;

import android.view.ScaleGestureDetector;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final Object host;
    public final int kind;
    /** Product of the scale factors of the current gesture. */
    private float total = 1f;

    public ScaleListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    public ScaleListener(Object host, byte kind) {
        this(host, (int) kind);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        total = 1f;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        total *= detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        int step = total > 1.25f ? 1 : total < 0.8f ? -1 : 0;
        if (step == 0) {
            return;
        }
        if (host instanceof SortableAppListWnd) {
            SortableAppListWnd list = (SortableAppListWnd) host;
            int width = Math.max(0, Math.min(2, list.getColumnWidth() + step));
            if (width != list.getColumnWidth()) {
                list.setColumnWidth(width);
                list.applySortMode();
            }
        } else if (host instanceof UsageLogFrg) {
            UsageLogFrg list = (UsageLogFrg) host;
            int width = Math.max(0, Math.min(2, list.colWidth + step));
            if (width != list.colWidth) {
                list.colWidth = width;
                list.updateLayout();
            }
        }
    }
}
