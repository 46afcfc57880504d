/*
 * Stand-in for Compose's Outline.Generic (the copied Outline is JsonKindUtil): path is the outline.
 */
package unnamed;

import android.graphics.RectF;

public final class OutlinePath extends JsonKindUtil {
    public final Path2 path;

    public OutlinePath(Path2 path) {
        this.path = path;
    }

    @Override
    public FloatRect getKind() {
        RectF bounds = new RectF();
        path.internalPath.computeBounds(bounds, true);
        return new FloatRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
