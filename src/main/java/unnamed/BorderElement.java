/*
 * Describes a border in a modifier chain and keeps a BorderModifierNode in step with it. create
 * builds a fresh node from all ten fields, while update, run on a reused node, copies only width,
 * brush and shape. A width change requests a new layout, and a brush or shape change sends a
 * change notification. equals and hashCode also look only at superclass state, width, brush and
 * shape, so elements that differ only in colors, corner values or radii compare equal.
 */
package unnamed;

final class BorderElement extends ModifierNodeElement<BorderModifierNode> {
    public final float topStart;
    public final float width;
    public final float topEnd;
    public final float bottomEnd;
    public final long color;
    public final long secondaryColor;
    public final Callback brush;
    public final BorderShape shape;
    public final Frame startCornerRadius;
    public final Frame endCornerRadius;

    public BorderElement(float topStart, float width, float topEnd, float bottomEnd, long color, long secondaryColor,
            Callback brush, BorderShape shape, Frame startCornerRadius, Frame endCornerRadius) {
        this.brush = brush;
        this.shape = shape;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.startCornerRadius = startCornerRadius;
        this.endCornerRadius = endCornerRadius;
        this.topStart = topStart;
        this.width = width;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
    }

    @Override
    public final int hashCode() {
        int i = super.hashCode() * 31;
        // Mixes the same fields that equals compares, so equal elements hash alike.
        int i1 = StringUtils3.hashMix(width, i, 31);
        return (brush.hashCode() + i1) * 31 + shape.hashCode();
    }

    @Override
    public final boolean equals(Object object) {
        BorderElement borderElement;
        if (!super.equals(object)) {
            return false;
        }
        if (object instanceof BorderElement) {
            borderElement = (BorderElement) object;
        } else {
            return false;
        }
        // Width is compared with DpValue.areEqual, while brush and shape are compared by
        // reference.
        if (!DpValue.areEqual(width, borderElement.width)) {
            return false;
        }
        if (brush != borderElement.brush) {
            return false;
        }
        if (shape != borderElement.shape) {
            return false;
        }
        return true;
    }

    @Override
    public final void update(DiffResult diffResult) {
        BorderModifierNode node = (BorderModifierNode) diffResult;
        updateBase(node);
        float currentWidth = node.borderWidth;
        EventSink2 sink = node.sink;
        // Width affects size, so a change invalidates layout through the sink.
        if (!DpValue.areEqual(currentWidth, width)) {
            node.borderWidth = width;
            ComposeUiUtils.updateLayout(sink);
        }
        // These are reference checks, so a new but equal brush or shape still triggers
        // notifyChanged.
        if (node.brush == brush && node.shape == shape) {
            return;
        }
        node.brush = brush;
        node.shape = shape;
        sink.notifyChanged();
    }

    @Override
    public final long getColor() {
        return color;
    }

    @Override
    public final DiffResult create() {
        // The node constructor takes width before topStart, an order that differs from this
        // element's own constructor.
        BorderModifierNode node = new BorderModifierNode(width, topStart, topEnd, bottomEnd, color, secondaryColor,
                brush, shape, startCornerRadius, endCornerRadius);
        return node;
    }

    @Override
    public final float getTopStart() {
        return topStart;
    }

    @Override
    public final Frame getEndCornerRadius() {
        return endCornerRadius;
    }

    @Override
    public final Frame getStartCornerRadius() {
        return startCornerRadius;
    }

    @Override
    public final float getBottomEnd() {
        return bottomEnd;
    }

    @Override
    public final float getTopEnd() {
        return topEnd;
    }

    @Override
    public final long getSecondaryColor() {
        return secondaryColor;
    }
}
