/*
 * A group being built by ImageVectorBuilder (the app's copy of Compose ImageVector.Builder; this is
 * its GroupParams): the group's transform, clip path and the children (VectorPathNode /
 * VectorGroupNode) added to it so far. The flags argument marks parameters left at their default,
 * one bit each in order (1 name "", 2..128 the transform: 0 rotation/pivot/translation, 1 scale,
 * 256 the empty clip path, 512 a new child list).
 */
package unnamed;

import androidx.compose.ui.graphics.vector.VectorKt;

import java.util.ArrayList;
import java.util.List;

public final class VectorGroupParams {
    public final String name;
    public final float rotation;
    public final float pivotX;
    public final float pivotY;
    public final float scaleX;
    public final float scaleY;
    public final float translationX;
    public final float translationY;
    public final List clipPathData;
    public final ArrayList children;

    public VectorGroupParams(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY,
            float translationX, float translationY, List clipPathData, int flags) {
        this.name = (flags & 1) != 0 ? "" : name;
        this.rotation = (flags & 2) != 0 ? 0.0f : rotation;
        this.pivotX = (flags & 4) != 0 ? 0.0f : pivotX;
        this.pivotY = (flags & 8) != 0 ? 0.0f : pivotY;
        this.scaleX = (flags & 16) != 0 ? 1.0f : scaleX;
        this.scaleY = (flags & 32) != 0 ? 1.0f : scaleY;
        this.translationX = (flags & 64) != 0 ? 0.0f : translationX;
        this.translationY = (flags & 128) != 0 ? 0.0f : translationY;
        this.clipPathData = (flags & 256) != 0 ? VectorKt.getEmptyPath() : clipPathData;
        this.children = new ArrayList();
    }
}
