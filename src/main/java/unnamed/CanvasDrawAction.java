/*
 * Acts as a two-mode callback chosen by $r8$classId. Mode 0 takes a CachedDrawBuilder, pushes the
 * owner layer's progress into it and registers a new mode-1 action as the builder's draw block.
 * Any other mode draws: it samples the owner's animation, colour suppliers and pulse, updates the
 * shared ShapeOutline, then paints its main path and any extra paths on a canvas that is rotated
 * 180 degrees for right-to-left layouts. The owner's outline and tempValues are shared, mutable
 * state, so draws for one layer are expected to run one at a time.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class CanvasDrawAction implements fvb {
    /**
     * Selects the branch in invoke: 0 builds the draw block, and any other value draws.
     */
    public final byte $r8$classId;
    /**
     * The layer whose fields both modes read and mutate.
     */
    public final AnimatedLayer owner;

    public CanvasDrawAction(AnimatedLayer animatedLayer, byte b) {
        this.$r8$classId = b;
        this.owner = animatedLayer;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.$r8$classId;
        AnimatedLayer animatedLayer = this.owner;
        switch (b) {
            case 0:
                CachedDrawBuilder builder = (CachedDrawBuilder) obj;
                // Applies progress before creating the draw block, so the first draw sees
                // up-to-date state.
                animatedLayer.applyProgress(animatedLayer.progress);
                return builder.withDrawBlock(new CanvasDrawAction(animatedLayer, (byte) 1));
            default:
                DrawScopeDelegate drawScopeDelegate = (DrawScopeDelegate) obj;
                AnimationController animationController = animatedLayer.animation;
                float rotation = 0.0f;
                float animatedValue;
                if (animationController != null) {
                    // A missing animation is treated as value 0, which also turns the pulse off
                    // below.
                    animatedValue = ((Number) animationController.currentValue()).floatValue();
                } else {
                    animatedValue = 0.0f;
                }
                ShapeOutline outline = animatedLayer.outline;
                iqi drawScope = drawScopeDelegate.canvasScope;
                LayerDrawScope layerDrawScope = drawScopeDelegate.canvasScope;
                long size = drawScope.鷯();
                float shapeSizePx = drawScopeDelegate.dimensionToPx(animatedLayer.shapeSize);
                // The same array is reused on every draw rather than allocated. Index order is
                // end, start, overlay, middle, and outline.update depends on that order.
                float[] fArr = animatedLayer.tempValues;
                fArr[0] = ((Number) animatedLayer.colorEnd.invoke()).floatValue();
                fArr[1] = ((Number) animatedLayer.colorStart.invoke()).floatValue();
                fArr[2] = ((Number) animatedLayer.colorOverlay.invoke()).floatValue();
                fArr[3] = ((Number) animatedLayer.colorMiddle.invoke()).floatValue();
                // The pulse is sampled only while the animated value is positive. For example, a
                // value of 0.4 reads pulse.sampleValue(), while 0 passes 0 without touching the
                // pulse.
                outline.update(size, shapeSizePx, fArr, animatedValue,
                        animatedValue > 0.0f ? animatedLayer.pulse.sampleValue() : 0.0f,
                        drawScopeDelegate.dimensionToPx(animatedLayer.edgeSize),
                        animatedLayer.extraStyle, animatedLayer.mainStyle);
                // The outline is read again after update, so the paths drawn are the ones just
                // rebuilt.
                ShapeOutline currentOutline = animatedLayer.outline;
                // Mirror the drawing for right-to-left layouts.
                if (drawScopeDelegate.getLayoutDirection() != LayoutDirection.Ltr) {
                    rotation = 180.0f;
                }
                // The rotation pivot comes from the layer scope, so the 180 degree turn flips the
                // drawing around that point.
                long pivot = layerDrawScope.pivotPoint();
                CanvasContext canvasContext = layerDrawScope.context;
                long timeout = canvasContext.getTimeout();
                // The canvas state is saved before rotating and restored in finally, so the
                // rotation never leaks into later drawing, even if painting a path throws.
                canvasContext.getListener().save();
                try {
                    ((AtomicHolder) canvasContext.slot1).rotate(rotation, pivot);
                    // The main path is painted first, so the extra paths land on top of it with
                    // their own colour and style.
                    iqi.禶(drawScopeDelegate, currentOutline.mainPath, animatedLayer.mainColor, animatedLayer.mainStyle, 52);
                    Path2[] path2Arr = currentOutline.extraPaths;
                    // extraPaths may be null, in which case only the main path is drawn.
                    if (path2Arr != null) {
                        for (Path2 path2 : path2Arr) {
                            iqi.禶(drawScopeDelegate, path2, animatedLayer.extraColor, animatedLayer.extraStyle, 52);
                        }
                    }
                } finally {
                    BitUtils.restore(canvasContext, timeout);
                }
                return kc0.鷫;
        }
    }
}
