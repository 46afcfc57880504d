/*
 * One coloured segment of a StackedBarView: its item key, the current fraction of the bar, colour
 * and start offset (px) that onDraw paints, and the targets the animators move them to.
 */
package unnamed;

import android.view.View;

public final class BarSegment {
    public final View view;
    public final long key;
    public float fraction;
    public int color;
    public float offset;
    public float targetFraction;
    public int targetColor;
    public float targetOffset;

    public BarSegment(View view, long key) {
        this.view = view;
        this.key = key;
    }
}
