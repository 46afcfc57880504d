/*
 * Draws the content and then the Android EdgeEffect glow on each active edge. Each glow is rotated
 * so the effect, drawn along its own top edge, lines up with that side. draw reports the current
 * size to the overscroll state, draws the content, then calls drawEdge for each active edge with a
 * rotation and a translation packed as two floats in one long. When any EdgeEffect.draw returns
 * true, meaning it needs further frames, release is called on the overscroll state.
 */
package unnamed;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Draw node that displays edge effects.
 */
public final class EdgeEffectDrawNode extends DelegatingNodeBase implements DrawNode {

    public final OverscrollState overscrollState;

    public final EdgeEffects edgeEffects;

    public final Padding edgeOffsets;

    public EdgeEffectDrawNode(
            OverlayOwner owner,
            OverscrollState overscrollState,
            EdgeEffects edgeEffects,
            Padding edgeOffsets
    ) {
        this.overscrollState = overscrollState;
        this.edgeEffects = edgeEffects;
        this.edgeOffsets = edgeOffsets;

        this.attachOwner(owner);
    }

    /**
     * The origin packs x in the high 32 bits and y in the low 32 bits as raw float bits. The
     * canvas is rotated, then translated, then the effect is drawn. restoreToCount undoes both
     * transforms so later edges and draws start from the saved state.
     */
    public static boolean drawEdge(float rotation, long origin, final EdgeEffect edgeEffect, final Canvas canvas) {
        final int count = canvas.save();
        canvas.rotate(rotation);
        canvas.translate(
                Float.intBitsToFloat((int) (origin >> 32)),
                Float.intBitsToFloat((int) (origin & 0xffffffffL))
        );
        boolean result = edgeEffect.draw(canvas);
        canvas.restoreToCount(count);

        return result;
    }

    @Override // DrawNode
    public final void draw(DrawScopeDelegate parent0) {

        LayerDrawScope layerScope1 = parent0.layerScope;

        long size2 = layerScope1.getSize();

        OverscrollState overscrollState0 = this.overscrollState;

        // The size is recorded on every draw, even an empty one, so the overscroll state always
        // has the current bounds.
        overscrollState0.setSize(size2);

        // An empty size draws only the content and no edges.
        if (!SizeUtils.isEmpty(layerScope1.getSize())) {

            parent0.drawContent();

            androidx.compose.runtime.MutableState producerState2 = (androidx.compose.runtime.MutableState) (Object) overscrollState0.producer;

            producerState2.getValue();

            boolean invalidate = false;

            final Canvas canvas0;
            {
                final DrawingCanvas parent1 = layerScope1.drawContext.getCanvas();

                final Canvas emptyCanvas = CanvasUtils.EMPTY_CANVAS;

                // The drawing canvas must be a CanvasWrapper; its native Canvas is what EdgeEffect
                // draws on.
                canvas0 = ((CanvasWrapper) parent1).canvas;
            }

            EdgeEffects edgeEffects0 = this.edgeEffects;

            if (EdgeEffects.isActive(edgeEffects0.leftState)) {

                EdgeEffect edgeEffect = edgeEffects0.leftEffect();

                // The layer size also packs width high and height low, so this is minus the
                // height. The left edge uses a 270 degree rotation, a translation of (-height,
                // start offset), and the start side for the current layout direction.
                float x0 = -Float.intBitsToFloat((int) (layerScope1.getSize() & 0xffffffffL));

                float px = parent0.toPx(
                        edgeOffsets.start(parent0.getLayoutDirection())
                );

                float rotation = 270.0f;

                {
                    final long bitmask$iv = ((long) Float.floatToRawIntBits(px) & 0xFFFFFFFFL) | (((long) Float.floatToRawIntBits(x0) & 0xFFFFFFFFL) << 32);

                    // The edge is drawn even if an earlier edge already set invalidate, so every
                    // active glow is painted.
                    invalidate = EdgeEffectDrawNode.drawEdge(
                            rotation,
                            bitmask$iv,
                            edgeEffect,
                            canvas0
                    ) || invalidate;
                }
            }

            if (EdgeEffects.isActive(edgeEffects0.topState)) {

                EdgeEffect edgeEffect = edgeEffects0.topEffect();

                float y0 = parent0.toPx(edgeOffsets.top);

                boolean invalidate0 = false;

                float rotation = 0.0f;
                {
                    // The top edge needs no rotation; it is only shifted down by the top offset.
                    invalidate0 = EdgeEffectDrawNode.drawEdge(
                            rotation,
                            ((long) Float.floatToRawIntBits(y0) & 0xFFFFFFFFL) | (((long) Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL) << 32),
                            edgeEffect,
                            canvas0
                    );
                }
                invalidate = invalidate || invalidate0;
            }

            if (EdgeEffects.isActive(edgeEffects0.rightState)) {

                EdgeEffect edgeEffect = edgeEffects0.rightEffect();

                // Right edge: a width of 300 with an end offset of 0 gives a translation of (0,
                // -300) under a 90 degree rotation.
                int x0 = HighFlagState.roundToInt(Float.intBitsToFloat((int) (layerScope1.getSize() >> 32)));

                float y0 = parent0.toPx(
                        edgeOffsets.end(parent0.getLayoutDirection())
                ) + -(float) x0;

                boolean invalidate0 = false;

                float rotation = 90.0f;

                {
                    invalidate0 = EdgeEffectDrawNode.drawEdge(
                            rotation,
                            ((long) Float.floatToRawIntBits(y0) & 0xFFFFFFFFL) | (((long) Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL) << 32),
                            edgeEffect,
                            canvas0
                    );
                }
                invalidate = invalidate || invalidate0;
            }

            // The bottom edge is turned 180 degrees and translated to (-width, -height + bottom
            // offset).
            if (EdgeEffects.isActive(edgeEffects0.bottomState)) {

                EdgeEffect edgeEffect = edgeEffects0.bottomEffect();

                float offset = parent0.toPx(edgeOffsets.bottom);

                float x0 = -Float.intBitsToFloat((int) (layerScope1.getSize() >> 32));

                float y0 = -Float.intBitsToFloat((int) (layerScope1.getSize() & 0xffffffffL)) + offset;

                boolean invalidate0 = false;

                float rotation = 180.0f;

                {
                    invalidate0 = EdgeEffectDrawNode.drawEdge(
                            rotation,
                            ((long) Float.floatToRawIntBits(y0) & 0xFFFFFFFFL) | (((long) Float.floatToRawIntBits(x0) & 0xFFFFFFFFL) << 32),
                            edgeEffect,
                            canvas0
                    );
                }
                invalidate = invalidate || invalidate0;
            }

            // Any edge still animating triggers release on the overscroll state.
            if (invalidate) {

                overscrollState0.release();
            }

        } else {

            parent0.drawContent();
        }
    }
}
