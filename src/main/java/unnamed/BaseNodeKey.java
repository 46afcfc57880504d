/*
 * Base element for keys that compare by two colors, shape, style, width, height and radius.
 */
package unnamed;

abstract class BaseNodeKey<N extends ElementNode> extends NodeElement2 {
    // Instances are compared and hashed as StyledElement
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseNodeKey)) {
            return false;
        }
        // Both casts are unconditional, so a receiver or argument that is not a StyledElement
        // throws ClassCastException.
        final StyledElement element = (StyledElement)this;
        final StyledElement other = (StyledElement)o;
        final long otherColor = other.color;
        int i = ColorConstants.DEFAULT;
        return ColorCompare.colorEquals(element.color, otherColor) && ColorCompare.colorEquals(element.secondColor, other.secondColor) && DebugLog.areEqual(element.shape, other.shape) && DebugLog.areEqual(element.style, other.style) && DpValue.dpEquals(element.width, other.width) && DpValue.dpEquals(element.height, other.height) && DpValue.dpEquals(element.radius, other.radius);
    }

    @Override
    public int hashCode() {
        final StyledElement element = (StyledElement)this;
        int i = ColorConstants.DEFAULT;
        // Folds the fields in the same order as equals with factor 31, so equal elements hash
        // alike; the radius is added last with no further multiply.
        final int i1 = HashCombiner.combine(Long.hashCode(element.color) * 31, element.secondColor, 31);
        final int i2 = (element.shape.hashCode() + i1) * 31;
        final int i3 = (element.style.hashCode() + i2) * 31;
        final int i4 = StringUtils3.hashFloat(element.width, i3, 31);
        final int i5 = StringUtils3.hashFloat(element.height, i4, 31);
        return Float.hashCode(element.radius) + i5;
    }

    public BaseNodeKey() {}
}
