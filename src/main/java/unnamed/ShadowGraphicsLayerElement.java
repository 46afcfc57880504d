/*
 * Immutable description of a shadow layer: elevation, shape, clip flag, and ambient and spot
 * colours. The node system compares these descriptions to decide whether an existing node can be
 * kept. create builds a ShadowGraphicsLayerNode around a callback bound to this element. update
 * puts a fresh callback into an existing node and, while that node is attached, registers the
 * callback with its layout node. equals and hashCode cover the same five fields, so equal elements
 * hash alike.
 */
package unnamed;

public final class ShadowGraphicsLayerElement extends NodeElement2 {

    /**
     * Compared with DpValue.isEqual rather than float ==.
     */
    public final float elevation;

    public final Shape shape;

    public final boolean clip;

    /**
     * Colour stored as a long; both colours are compared through ColorCompare rather than raw
     * equality.
     */
    public final long ambientColor;

    public final long spotColor;

    /**
     * Constructs an instance of {@code ShadowGraphicsLayerElement}.
     *
     * @param elevation The elevation of the shadow.
     * @param shape The shape used to draw the shadow.
     * @param clip {@code true} to clip the content to the shape.
     * @param ambientColor ambientColor of the shadow.
     * @param spotColor spotColor of the shadow.
     */
    public ShadowGraphicsLayerElement(
            float elevation,
            Shape shape,
            boolean clip,
            long ambientColor,
            long spotColor
    ) {
        this.elevation = elevation;
        this.shape = shape;
        this.clip = clip;
        this.ambientColor = ambientColor;
        this.spotColor = spotColor;
    }

    @Override // NodeElement2
    public final DiffResult create() {
        return new ShadowGraphicsLayerNode(
                new ObserverCallback2(this, (byte) 26) /* block */
        );
    }

    @Override // NodeElement2
    public final void update(final DiffResult node) {
        // A new callback is bound to this element, so the node observes the new values instead of
        // the element it was created from.
        final ObserverCallback2 observer = new ObserverCallback2(this, (byte) 26);

        ShadowGraphicsLayerNode node0 = (ShadowGraphicsLayerNode) node;

        node0.observer = observer;
        // Only an attached node is registered with its layout node. A detached node just keeps the
        // callback. The null check skips registration when no layout node is found.
        if (node0.delegate.attached) {

            LayoutNode safeLayoutNode = NodeCoordinators.requireCoordinator(node0, 2)
                    .layoutNode;

            if (safeLayoutNode != null) {
                safeLayoutNode.addObserver(observer, true);
            }
        }
    }

    @Override // NodeElement2
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ShadowGraphicsLayerElement)) {
            return false;
        }

        final ShadowGraphicsLayerElement that = (ShadowGraphicsLayerElement) o;

        // The checks run in field order and return false at the first field that differs.
        if (!DpValue.isEqual(this.elevation, that.elevation)) {
            return false;
        }
        if (!BlackHoleSpec.isSameShape(this.shape, that.shape)) {
            return false;
        }

        if (this.clip != that.clip) {
            return false;
        }

        int stable = ColorConstants.stable;

        if (!ColorCompare.isEqualColor(this.ambientColor, that.ambientColor)) {
            return false;
        }

        if (!ColorCompare.isEqualColor(this.spotColor, that.spotColor)) {
            return false;
        }

        return true;
    }

    @Override // NodeElement2
    public final int hashCode() {
        // Fields are mixed in the same order equals checks them, each step scaling the running
        // value by 31 before the next field.
        int result = Float.hashCode(this.elevation) * 31;
        result = BitUtils.hashBoolean((this.shape.hashCode() + result) * 31, this.clip, 31);
        int stable = ColorConstants.stable;
        result = MathUtils.hashLong(result, this.ambientColor, 31);
        return Long.hashCode(this.spotColor) + result;
    }

    @Override // NodeElement2
    public final String toString() {
        // Elevation and colours are formatted through their helpers rather than printed as raw
        // float and long values.
        final String elevation = DpValue.format(this.elevation);
        final String ambientColor = ColorConstants.toColorString(this.ambientColor);
        final String spotColor = ColorConstants.toColorString(this.spotColor);
        {
            final StringBuilder sb0 = new StringBuilder("ShadowGraphicsLayerElement(elevation=");

            sb0.append(elevation);
            sb0.append(", shape=");
            sb0.append(this.shape);
            sb0.append(", clip=");
            sb0.append(this.clip);
            sb0.append(", ambientColor=");
            sb0.append(ambientColor);
            sb0.append(", spotColor=");

            // The spot colour and the closing parenthesis are passed to the helper that completes
            // the text.
            return StringBuilderUtils.finish(sb0, spotColor, ")");
        }
    }
}
