/*
 * Backs a drawing layer with an Android RenderNode. Each setter caches its value in a field and
 * pushes it straight to the node, so getters answer from the fields rather than asking the node.
 * Position, pivot and clipping are derived state: setPosition, setOutsets, setPivotOffset, setClip
 * and setOutline store their inputs and call updatePosition, updatePivot or updateClipFlags to
 * recompute what the node receives. record captures drawing into the node by pointing the shared
 * canvas wrapper at the node's recording canvas while the draw block runs, and draw replays the
 * node onto another canvas. Blend mode, color filter and compositing strategy together decide
 * whether the node uses an offscreen compositing layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

public final class RenderNodeLayer implements GraphicsLayerApi {
    /**
     * Canvas used to draw into the RenderNode.
     */
    public final CanvasContainer canvasContainer;

    /**
     * DrawScope used to record drawing operations into the RenderNode.
     */
    public final LayerDrawScope drawScope;

    public final RenderNode renderNode;

    /**
     * Paint passed to setUseCompositingLayer. It stays null until setBlendMode or clearColorFilter
     * creates it, and it is reused by every later layer-type change.
     */
    public Paint layerPaint;

    /**
     * Top-left of the content in its parent, before outsets are subtracted; only setPosition sets
     * it.
     */
    public int topLeftX;

    public int topLeftY;

    /**
     * Outsets widen the node's bounds beyond the content on each side; the left and top ones also
     * shift the pivot and the recording origin.
     */
    public int outsetLeft;

    public int outsetTop;

    public int outsetRight;

    public int outsetBottom;

    /**
     * Packed size: the high 32 bits hold the float bits of the width and the low 32 bits those of
     * the height, as updatePosition and updatePivot read them back.
     */
    public long size;

    public boolean clipToBounds;

    public boolean clipToOutline;

    /**
     * Holds the clip that setClip asked for; clipToBounds and clipToOutline are derived from it
     * and hasOutline, and at most one of them is true.
     */
    public boolean clipRequested;

    public boolean hasOutline;

    /**
     * Packed like size, with x in the high half and y in the low half; while it holds the initial
     * marker, the pivot follows the content center.
     */
    public long pivotOffset;

    /**
     * Created on the first call to calculateMatrix and reused after that.
     */
    public Matrix matrix;

    public float alpha;

    public float scaleX;

    public float scaleY;

    public float cameraDistance;

    public long ambientShadowColor;

    public long spotShadowColor;

    public float elevation;

    public byte blendMode;

    public int compositingStrategy;

    public RenderNodeLayer() {
        CanvasContainer container = new CanvasContainer();
        LayerDrawScope scope = new LayerDrawScope();
        canvasContainer = container;
        drawScope = scope;
        renderNode = new RenderNode("graphicsLayer");
        size = 0L;
        renderNode.setClipToBounds(false);
        // layerPaint is still null here, so the node gets the default-strategy settings with no
        // paint.
        applyLayerType(renderNode, 0);
        alpha = 1.0f;
        blendMode = 3;
        // Both halves hold NaN bits: no custom pivot offset
        pivotOffset = 9205357640488583168L;
        scaleX = 1.0f;
        scaleY = 1.0f;
        spotShadowColor = ambientShadowColor = ColorDefaults.SHADOW;
        cameraDistance = 8.0f;
        compositingStrategy = 0;
    }

    @Override
    public void discardDisplayList() {
        renderNode.discardDisplayList();
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(float value) {
        alpha = value;
        renderNode.setAlpha(value);
    }

    /**
     * Translation is not stored: this getter always returns 0, and resetTranslationX only writes 0
     * to the node.
     */
    @Override
    public float getTranslationX() {
        return 0f;
    }

    @Override
    public void resetTranslationX() {
        renderNode.setTranslationX(0f);
    }

    @Override
    public float getTranslationY() {
        return 0f;
    }

    @Override
    public void resetTranslationY() {
        renderNode.setTranslationY(0f);
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public void setScaleX(float value) {
        scaleX = value;
        renderNode.setScaleX(value);
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public void setScaleY(float value) {
        scaleY = value;
        renderNode.setScaleY(value);
    }

    @Override
    public float getShadowElevation() {
        return elevation;
    }

    @Override
    public void setShadowElevation(float value) {
        elevation = value;
        renderNode.setElevation(value);
    }

    /**
     * Rotations are not cached either: each getter returns 0, and each reset writes 0 to the node.
     */
    @Override
    public float getRotationX() {
        return 0f;
    }

    @Override
    public void resetRotationX() {
        renderNode.setRotationX(0f);
    }

    @Override
    public float getRotationY() {
        return 0f;
    }

    @Override
    public void resetRotationY() {
        renderNode.setRotationY(0f);
    }

    @Override
    public float getRotationZ() {
        return 0f;
    }

    @Override
    public void resetRotationZ() {
        renderNode.setRotationZ(0f);
    }

    @Override
    public float getCameraDistance() {
        return cameraDistance;
    }

    @Override
    public void setCameraDistance(float value) {
        cameraDistance = value;
        renderNode.setCameraDistance(value);
    }

    /**
     * Maps a strategy to node settings. Strategy 1 forces an offscreen compositing layer with
     * layerPaint and overlapping rendering. Strategy 2 turns the layer off and declares no
     * overlapping content. Any other value turns the layer off but keeps overlapping rendering on.
     */
    public void applyLayerType(RenderNode node, int strategy) {
        if (strategy == 1) {
            node.setUseCompositingLayer(true, layerPaint);
            node.setHasOverlappingRendering(true);
            return;
        }
        Paint paint = layerPaint;
        if (strategy == 2) {
            node.setUseCompositingLayer(false, paint);
            node.setHasOverlappingRendering(false);
            return;
        }
        node.setUseCompositingLayer(false, paint);
        node.setHasOverlappingRendering(true);
    }

    @Override
    public boolean hasDisplayList() {
        return renderNode.hasDisplayList();
    }

    @Override
    public void setClip(boolean value) {
        clipRequested = value;
        updateClipFlags();
    }

    /**
     * Called after every change to strategy, blend mode or paint, so the node always reflects all
     * three together.
     */
    public void updateLayerType() {
        int strategy = compositingStrategy;
        // A blend mode other than the initial one needs a compositing layer
        if (strategy == 1 || blendMode != 3) {
            applyLayerType(renderNode, 1);
            return;
        }
        applyLayerType(renderNode, strategy);
    }

    @Override
    public void setCompositingStrategy(int value) {
        compositingStrategy = value;
        updateLayerType();
    }

    @Override
    public int getCompositingStrategy() {
        return compositingStrategy;
    }

    /**
     * Routes the requested clip to the outline when one is set and to the bounds otherwise,
     * calling the node only when a flag actually changes. Example: clipRequested true with
     * hasOutline false gives bounds true and outline false; a later non-null setOutline flips them
     * to false and true.
     */
    public void updateClipFlags() {
        boolean newClipToBounds = clipRequested && !hasOutline;
        boolean newClipToOutline = clipRequested && hasOutline;
        if (newClipToBounds != clipToBounds) {
            clipToBounds = newClipToBounds;
            renderNode.setClipToBounds(newClipToBounds);
        }
        if (newClipToOutline != clipToOutline) {
            clipToOutline = newClipToOutline;
            renderNode.setClipToOutline(newClipToOutline);
        }
    }

    @Override
    public int getBlendMode() {
        return blendMode;
    }

    @Override
    public void setBlendMode(int value) {
        // Stored as a byte, so getBlendMode returns the value cut to eight bits.
        blendMode = (byte) value;
        // Created on first need and kept for later calls; updateLayerType then passes it to the
        // node again.
        if (layerPaint == null)
            layerPaint = new Paint();
        layerPaint.setBlendMode(BackgroundWorker.toBlendMode(value));
        updateLayerType();
    }

    @Override
    public void clearColorFilter() {
        if (layerPaint == null)
            layerPaint = new Paint();
        layerPaint.setColorFilter(null);
        updateLayerType();
    }

    /**
     * The pivot is measured from the node's bounds, which start outsetLeft and outsetTop before
     * the content, so both branches add those outsets. Example: size 100x50 with outsets left 4
     * and top 2 and no custom offset gives a pivot of (54, 27).
     */
    public void updatePivot() {
        long offset = pivotOffset;
        // The mask clears the sign bit of each half, so the marker matches with either sign.
        if ((0x7fffffff7fffffffL & offset) == 9205357640488583168L) {
            // If pivot was unspecified, then,
            // pivot should center to the size of the contents.
            renderNode.setPivotX(Float.intBitsToFloat((int) (size >> 32)) / 2f + outsetLeft);
            renderNode.setPivotY(Float.intBitsToFloat((int) (size & 0xffffffffL)) / 2f + outsetTop);
            return;
        }
        // Otherwise, take into account the custom pivot offset
        renderNode.setPivotX(Float.intBitsToFloat((int) (offset >> 32)) + outsetLeft);
        renderNode.setPivotY(Float.intBitsToFloat((int) (pivotOffset & 0xffffffffL)) + outsetTop);
    }

    /**
     * The node's bounds are the content rectangle widened by the outsets, with width and height
     * truncated to int. Example: topLeftX 10, outsetLeft 4, width 100 and outsetRight 6 give left
     * 6 and right 116.
     */
    public void updatePosition() {
        int _topLeftX = topLeftX;
        renderNode.setPosition(
                _topLeftX - outsetLeft,
                topLeftY - outsetTop,
                _topLeftX + (int) Float.intBitsToFloat((int) (size >> 32)) + outsetRight,
                topLeftY + (int) Float.intBitsToFloat((int) (size & 0xffffffffL)) + outsetBottom
        );
    }

    @Override
    public LayerRenderEffect getRenderEffect() {
        return null;
    }

    /**
     * Records the block into the node. The shared canvas wrapper is redirected to the node's
     * recording canvas, the draw context receives density, direction, size and the wrapper, and
     * then the block draws through the scope.
     */
    @Override
    public void record(ScreenDensity density, LayoutDirectionMode layoutDirection, Size2 size, DrawBlock block) {
        LayerDrawScope scope = drawScope;
        RecordingCanvas composeCanvas = renderNode.beginRecording();
        final float curOutsetLeft = outsetLeft;
        final float curOutsetTop = outsetTop;
        try {
            CanvasWrapper androidCanvas = canvasContainer.canvasWrapper;
            Canvas previousAndroidCanvas = androidCanvas.canvas;
            androidCanvas.canvas = composeCanvas;
            SlotHolder drawContext = scope.drawContext;
            drawContext.setSizeRules(density);
            drawContext.setCallback(layoutDirection);
            drawContext.slot2 = size;
            drawContext.setTimeout(this.size);
            drawContext.setListener(androidCanvas);
            // Shifting by the left and top outsets puts the block's origin at the content's corner
            // inside the widened bounds; the shift is undone after the block.
            final boolean transformed = curOutsetLeft > 0.0f || curOutsetTop > 0.0f;
            if (transformed) {
                androidCanvas.translate(curOutsetLeft, curOutsetTop);
            }
            block.invoke(scope);
            if (transformed) {
                androidCanvas.translate(-curOutsetLeft, -curOutsetTop);
            }
            // Putting the previous canvas back lets the wrapper keep serving whatever used it
            // before this recording.
            canvasContainer.canvasWrapper.canvas = previousAndroidCanvas;
        } finally {
            // endRecording runs even if the block throws, so the node is never left in recording
            // mode.
            renderNode.endRecording();
        }
    }

    /**
     * A null outline clears hasOutline, so a requested clip moves back from the outline to the
     * bounds.
     */
    @Override
    public void setOutline(Outline outline, long size) {
        renderNode.setOutline(outline);
        hasOutline = outline != null;
        updateClipFlags();
    }

    /**
     * The arguments come in the order x, packed size, y. The position is always pushed; the pivot
     * is recentred here only when the normalized size changed and no custom pivot offset is set.
     */
    @Override
    public void setPosition(int x, long size, int y) {
        topLeftX = x;
        topLeftY = y;
        boolean sizeChanged = !SizeUtils.areEqual(this.size, PackedSizeUtils.normalize(size));
        this.size = PackedSizeUtils.normalize(size);
        updatePosition();
        if (sizeChanged && OffsetUtils.areEqual(pivotOffset, 9205357640488583168L)) {
            renderNode.setPivotX(Float.intBitsToFloat((int) (this.size >> 32)) / 2f + outsetLeft);
            renderNode.setPivotY(Float.intBitsToFloat((int) (this.size & 0xffffffffL)) / 2f + outsetTop);
        }
    }

    @Override
    public void setOutsets(int left, int top, int right, int bottom) {
        if (left < 0 || top < 0 || right < 0 || bottom < 0) {
            ArgumentChecks.reportIllegalArgument(
                    "Outsets cannot be negative! Left: " + left + ", Top: " + top + ", Right: "
                            + right + ", Bottom: " + bottom
            );
        }
        // Nothing reaches the node when all four outsets are unchanged.
        if (left != outsetLeft || top != outsetTop || right != outsetRight || bottom != outsetBottom) {
            // The pivot only depends on the left and top outsets
            boolean changePivot = left != outsetLeft || top != outsetTop;
            outsetLeft = left;
            outsetTop = top;
            outsetRight = right;
            outsetBottom = bottom;
            updatePosition();
            if (changePivot) {
                updatePivot();
            }
        }
    }

    @Override
    public long getAmbientShadowColor() {
        return ambientShadowColor;
    }

    @Override
    public void setAmbientShadowColor(long value) {
        // The field keeps the full long color; the node gets only its ARGB int conversion.
        ambientShadowColor = value;
        renderNode.setAmbientShadowColor(ColorConversion.toArgb(value));
    }

    @Override
    public long getSpotShadowColor() {
        return spotShadowColor;
    }

    @Override
    public void setSpotShadowColor(long value) {
        spotShadowColor = value;
        renderNode.setSpotShadowColor(ColorConversion.toArgb(value));
    }

    @Override
    public void setPivotOffset(long value) {
        pivotOffset = value;
        updatePivot();
    }

    /**
     * Reuses one Matrix instance, so each call overwrites the matrix returned by the previous
     * call; a caller that needs it later must copy it.
     */
    @Override
    public Matrix calculateMatrix() {
        Matrix m = matrix;
        if (m == null) {
            m = new Matrix();
            matrix = m;
        }
        renderNode.getMatrix(m);
        return m;
    }

    /**
     * Works only with a CanvasWrapper; any other DrawingCanvas fails the cast.
     */
    @Override
    public void draw(DrawingCanvas drawingCanvas) {
        ((CanvasWrapper) drawingCanvas).canvas.drawRenderNode(renderNode);
    }
}
