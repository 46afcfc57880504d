/*
 * Stand-in for Compose's DrawScope.clipRect { } block as the copied RippleNode inlines it (LayerDrawScope.graphicsLayer):
 * getTimeout = the draw size to restore, getListener().flush() = canvas.save(), slot1 = the transform that clips
 * (DrawTransform), EnumValues.restore = canvas.restore() and the size put back.
 */
package unnamed;

public final class ClipRectBlock {
    /** Saves the draw canvas before the clip. */
    public final class CanvasSaver {
        public void flush() {
            scope.drawContext.getCanvas().save();
        }
    }

    public final LayerDrawScope scope;
    public final DrawTransform slot1;

    public ClipRectBlock(LayerDrawScope scope) {
        this.scope = scope;
        this.slot1 = new DrawTransform(scope);
    }

    /** The current draw size (packed), restored by EnumValues.restore. */
    public long getTimeout() {
        return scope.getSize();
    }

    public CanvasSaver getListener() {
        return new CanvasSaver();
    }
}
