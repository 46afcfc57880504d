/*
 * Supplies an Android Path for one animated shape. The constructor creates the shape's keyframe
 * animation, adds it to the animation sink and registers this object for its updates. getPath
 * rebuilds the path only when pathValid is false and caches it otherwise. invalidate, the listener
 * callback for the animation and for registered trim paths, clears pathValid and asks the drawable
 * to redraw. setContents collects earlier trim paths of type 1 so that getPath applies them.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapePathContent implements ShapeContentSource, AnimationListener {
    public final Path path = new Path();
    public final TimePeriodList contentGroups = new TimePeriodList();
    public final NodeContext2 drawable;
    public final PathAnimation shape;
    public final boolean hidden;
    public boolean pathValid;

    public ShapePathContent(NodeContext2 drawable, AnimationSink animationSink, ShapeDescriptor shape) {
        this.hidden = shape.hidden;
        this.drawable = drawable;
        BaseKeyframeAnimation shapeAnimation = shape.animatableShape.createAnimation();
        this.shape = (PathAnimation) shapeAnimation;
        animationSink.addAnimation(shapeAnimation);
        shapeAnimation.addUpdateListener(this);
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Only contentsBefore is read, and the cast assumes it is an ArrayList.
        ArrayList before = (ArrayList) contentsBefore;

        for (int i = 0; i < before.size(); ++i) {
            NodeHandle content = (NodeHandle) before.get(i);
            if (content instanceof TrimPath) {
                TrimPath trimPath = (TrimPath) content;
                if (trimPath.type == 1) {
                    this.contentGroups.items.add(trimPath);
                    trimPath.register(this);
                }
            }
        }

    }

    @Override
    public final Path getPath() {
        if (this.pathValid) {
            return this.path;
        } else {
            // The path is reset even for a hidden shape, so a hidden shape yields an empty path
            // that is still cached.
            this.path.reset();
            if (this.hidden) {
                this.pathValid = true;
                return this.path;
            } else {
                Path path = (Path) this.shape.getValue();
                this.path.set(path);
                // Set after Path.set, which copies the source fill type, so that even-odd filling
                // always wins.
                this.path.setFillType(Path.FillType.EVEN_ODD);
                // Trim paths are applied after the copy so they act on the current animated shape.
                this.contentGroups.addToPath(this.path);
                this.pathValid = true;
                return this.path;
            }
        }
    }

    @Override
    public final void invalidate() {
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }
}
