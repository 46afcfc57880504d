/*
 * Ripple drawable, opaque black by default, whose unbounded form reports itself as projected while
 * it computes its dirty bounds.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class ProjectableRippleDrawable extends RippleDrawable {
    public final boolean bounded;
    public boolean projected;
    public ColorConstants listener;

    public ProjectableRippleDrawable(boolean z) {
        // A bounded ripple gets an opaque white ColorDrawable as its mask, which confines the
        // ripple to its bounds; unbounded ripples have no mask.
        super(ColorStateList.valueOf(Color.BLACK), null, z ? new ColorDrawable(Color.WHITE) : null);
        this.bounded = z;
    }

    /**
     * For unbounded ripples, projected is true only during the super call. isProjected therefore
     * answers true while the dirty bounds are computed and false afterwards.
     */
    public final Rect getDirtyBounds() {
        if (!this.bounded) {
            this.projected = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        this.projected = false;
        return dirtyBounds;
    }

    public final boolean isProjected() {
        return this.projected;
    }
}
