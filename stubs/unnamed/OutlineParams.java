/*
 * Stand-in for the graphics-layer scope SwitchTask kind 16 lets a callback fill: the shape (provider), the clip
 * flag (mode), the size, layout direction and density the outline is made for, and the outline made from them
 * (snapshot).
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class OutlineParams {
    public OutlineProvider provider;
    public boolean mode;
    public long key;
    public LayoutDirection arg1;
    public Density arg2;
    public SnapshotLock snapshot;

    /** The shape role (Compose's Shape.createOutline, whose JVM name Java can't call): the outline for a size. */
    public interface OutlineProvider {
        SnapshotLock create(long size, LayoutDirection layoutDirection, Density density);
    }
}
