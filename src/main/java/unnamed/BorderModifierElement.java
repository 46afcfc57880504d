/*
 * Holds the settings for a bordered container: filled, width, color, brush and inset. It compares
 * and hashes by value, and create turns those settings into a ContainerSurface. The constructor
 * makes sure brush is never null. A missing brush is derived from the width, or else the shared
 * HighUsageSettings instance is used.
 */
package unnamed;

public final class BorderModifierElement implements ComponentFactory {
    public final boolean filled;
    public final float width;
    public final long color;
    public final BrushSpec brush;
    public final boolean inset;

    /**
     * When no brush is passed, BrushSpecs.forValue builds one from the width. If that also yields
     * null, the shared default is used. After this block brush is non-null, which equals and
     * hashCode rely on when they call its methods.
     */
    public BorderModifierElement(boolean filled, float width, long color, BrushSpec brush, boolean inset) {
        if (brush == null) {
            // An unspecified (NaN) width yields no derived brush; fall back to the shared default
            DpValue dpValue = new DpValue(width);
            if (DpValue.areEqual(width, Float.NaN)) {
                dpValue = null;
            }
            if (dpValue != null) {
                brush = BrushSpecs.forValue(dpValue.value);
            } else {
                brush = null;
            }
            if (brush == null) {
                brush = HighUsageSettings.sInstance;
            }
        }
        this.filled = filled;
        this.width = width;
        this.color = color;
        this.brush = brush;
        this.inset = inset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderModifierElement)) {
            return false;
        }
        BorderModifierElement borderModifierElement = (BorderModifierElement) other;
        // Width goes through DpValue.areEqual rather than ==, and color through
        // ColorCompare.equal. Brush uses its own equals.
        if (this.filled != borderModifierElement.filled || !DpValue.areEqual(this.width, borderModifierElement.width)) {
            return false;
        }
        int j = ColorConstants.initToken;
        return ColorCompare.equal(this.color, borderModifierElement.color) && this.brush.equals(borderModifierElement.brush) && this.inset == borderModifierElement.inset;
    }

    @Override
    public final int hashCode() {
        int filledHash = Boolean.hashCode(this.filled) * 31;
        float widthValue = this.width;
        int widthHash = StringUtils3.hashFloat(widthValue, filledHash, 961);
        int j = ColorConstants.initToken;
        // The hash chains filled, width, color, brush and inset with multiplier 31. The constant
        // true terms add the same amount to every instance, so equal elements still hash alike.
        return Boolean.hashCode(true) + BitUtils.hashBoolean(BitUtils.hashBoolean(BitUtils.hashBoolean((MathUtils.hashLong(widthHash, this.color, 31) + this.brush.hashCode()) * 31, true, 31), this.inset, 31), true, 31);
    }

    @Override
    public final Gettable create(SourceConfig sourceConfig) {
        // The callback wraps this element with tag 3. The surface gets the stored fields directly,
        // not copies.
        ElementCallback callback = new ElementCallback(this, (byte) 3);
        BrushSpec brushSpec = this.brush;
        return new ContainerSurface(sourceConfig, this.filled, this.width, callback, brushSpec, this.inset);
    }
}
