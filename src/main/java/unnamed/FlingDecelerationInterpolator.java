/*
 * Constant-deceleration motion for a collapsible toolbar. getInterpolation(t) returns startOffset
 * plus the distance covered from velocity at the set deceleration, stopping once velocity reaches
 * 0. It also stores the remaining velocity in toolbarLayout.offset, which getCurrentOffset
 * returns.
 */
package unnamed;

import com.lorsaza.gphone.base.appbar.blMotionCollapsibleToolbarLayout;

public final class FlingDecelerationInterpolator extends OffsetInterpolator {
    public final blMotionCollapsibleToolbarLayout toolbarLayout;
    public float velocity;
    public float deceleration;
    public float startOffset;

    {
        this.velocity = 0.0f;
        this.startOffset = 0.0f;
    }

    public FlingDecelerationInterpolator(blMotionCollapsibleToolbarLayout blMotionCollapsibleToolbarLayout) {
        this.toolbarLayout = blMotionCollapsibleToolbarLayout;
    }

    @Override
    public final float getInterpolation(float f) {
        float f2 = this.velocity;
        // The stop time is |velocity| / deceleration, and later t values are clamped to it. With
        // velocity 100 and deceleration 50, t = 1 leaves 50 remaining after a distance of 75; t =
        // 3 is clamped to 2, leaving 0 after a distance of 100.
        float abs = f2 > 0.0f ? f2 / this.deceleration : (-f2) / this.deceleration;
        if (abs < f) {
            f = abs;
        }
        float f3 = this.deceleration * f;

        if (this.velocity > 0.0f) {
            this.toolbarLayout.offset = this.velocity - f3;
            float f4 = this.velocity;
            return (this.startOffset + ((f4 * f) - (f3 * f / 2.0f)));
        }
        this.toolbarLayout.offset = this.velocity + f3;
        float f5 = this.velocity;
        return (this.startOffset + ((f5 * f) + (f3 * f / 2.0f)));
    }

    @Override
    public final float getCurrentOffset() {
        return this.toolbarLayout.offset;
    }
}
