/*
 * Draws a background behind the node's content in the colour held by cachedColorValue. When layer
 * is HighUsageSettings.sInstance the colour is filled directly. For any other shape, an outline is
 * taken from the cache when the draw size, layout direction and shape all match the previous draw.
 * Otherwise it is rebuilt under observed reads. The content is always drawn after the background.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class PainterModifierNode extends dhu implements ShapeAware, ViewAware, ObservingNode {
    public JsonKindUtil cachedLayer;
    public long cachedSize;
    public OutlineShape layer;
    public LayoutDirection cachedLayoutDirection;
    public OutlineShape pending;
    public long cachedColorValue;
    public JsonKindUtil cachedOutline;

    @Override
    public final void drawToCanvas(CanvasTarget canvas) {
        ShapeOps.applyShape(canvas, layer);
    }

    @Override
    public final void reset() {
        // Clears the cache keys that onDraw compares, together with the cached outline, so a later
        // draw does not reuse the old result.
        cachedSize = 9205357640488583168L;
        cachedLayoutDirection = null;
        cachedOutline = null;
        pending = null;
        ComposeUiUtils.updateLayout(this);
    }

    @Override
    public final boolean isPainterSuspended() {
        return false;
    }

    @Override
    public final void onDraw(DrawScopeDelegate drawScope) {
        iqi drawScope2 = drawScope.drawScope;
        long sizeValue;
        if (layer == HighUsageSettings.sInstance) {
            sizeValue = cachedColorValue;
            // An UNSPECIFIED colour skips the background but still draws the content.
            if (!ColorCompare.isEqual(sizeValue, ColorConstants.UNSPECIFIED)) {
                iqi.臠(drawScope, sizeValue, 0L, 0L, null, 126);
            }
        } else {
            JsonKindUtil outline;
            // All three keys must match the previous draw before cachedOutline is reused; any one
            // change forces a rebuild.
            if (SizeUtils.isSameSize(drawScope2.鷯(), cachedSize) && drawScope.getLayoutDirection() == cachedLayoutDirection && DebugLog.areEqual(pending, layer)) {
                outline = cachedOutline;
            } else {
                // The outline is read from cachedLayer right after the observed action runs. The
                // field is then set to null so a later rebuild cannot pick up a stale outline.
                ReadObservation.observeReads(this, new ActionLambda2(this, drawScope, (byte) 7));
                outline = cachedLayer;
                cachedLayer = null;
            }
            // The cache keys are refreshed on both the hit path and the rebuild path, so the next
            // draw always compares against this one.
            cachedOutline = outline;
            cachedSize = drawScope2.鷯();
            cachedLayoutDirection = drawScope.getLayoutDirection();
            pending = layer;
            sizeValue = cachedColorValue;
            if (!ColorCompare.isEqual(sizeValue, ColorConstants.UNSPECIFIED)) {
                OutlineDrawer.drawOutline(drawScope, outline, sizeValue);
            }
        }
        drawScope.drawContent();
    }
}
