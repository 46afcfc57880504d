/*
 * Draws a layer's shapes by wrapping them in one content group named "__container" and sending
 * drawing, bounds and key-path lookups to that group. When this layer's own spec has no blur or
 * drop-shadow effect, the effect comes from the parent layerModel's spec.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Represents a container layer, drawing its content through a single "__container" group.
 */
public final class ContainerLayer extends AnimationSink {
    public final ContentCollection contentGroup;
    public final CompositeLayer layerModel;

    public ContainerLayer(NodeContext2 virtualFile, LayerSpec layerSpec, CompositeLayer parentLayer) {
        super(virtualFile, layerSpec);
        this.layerModel = parentLayer;
        // The layer's shapes become the group's items; the false flag is passed to ShapeGroupSpec
        // unchanged.
        ShapeGroupSpec dto = new ShapeGroupSpec("__container", layerSpec.shapes, false);
        contentGroup = new ContentCollection(virtualFile, this, dto);
        // The group gets empty lists, so no contents from outside the group reach it.
        contentGroup.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public final WebMessageBridge getBlurEffect() {
        WebMessageBridge blurEffect = this.spec.blurEffect;
        if (blurEffect != null) {
            return blurEffect;
        }
        return this.layerModel.spec.blurEffect;
    }

    @Override
    public final void resolveKeyPath(PathKey path, int depth, ArrayList results, PathKey currentPath) {
        contentGroup.notifyItem(path, depth, results, currentPath);
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        // The base bounds are computed first, then the group measures its contents with this
        // layer's boundsMatrix instead of the incoming matrix.
        super.getBounds(rectF, matrix, z);
        contentGroup.getBounds(rectF, this.boundsMatrix, z);
    }

    @Override
    public final LazyViewModel getDropShadowEffect() {
        LazyViewModel dropShadowEffect = this.spec.dropShadowEffect;
        if (dropShadowEffect != null) {
            return dropShadowEffect;
        }
        return this.layerModel.spec.dropShadowEffect;
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int i) {
        contentGroup.draw(canvas, matrix, i);
    }
}
