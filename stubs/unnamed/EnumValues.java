/*
 * Stand-in for the end of Compose's inlined DrawScope.clipRect { } block as the copied RippleNode calls it:
 * canvas.restore() and the saved draw size put back.
 */
package unnamed;

public final class EnumValues {
    private EnumValues() {
    }

    public static void restore(ClipRectBlock layer, long size) {
        layer.scope.drawContext.getCanvas().restore();
        layer.scope.setPackedSize(size);
    }
}
