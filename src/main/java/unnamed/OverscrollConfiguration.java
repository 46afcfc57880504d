/*
 * Value object with a glow colour and a drawing padding. Equality compares the colour through
 * ColorCompare and the padding through its own equals method.
 */
package unnamed;

public final class OverscrollConfiguration {
    public final long glowColor;
    public final Padding drawPadding;

    public OverscrollConfiguration() {
        // Every instance gets its colour and padding from the same fixed arguments.
        long color = AlarmController.fromArgb(4284900966L);
        Padding padding = PaddingUtils.horizontalPadding(3, 0.0f);

        this.glowColor = color;
        this.drawPadding = padding;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // The class must match exactly, not through instanceof. A null argument gives a null
            // class, so the result is false.
            if (OverscrollConfiguration.class.equals(other != null ? other.getClass() : null)) {
                OverscrollConfiguration that = (OverscrollConfiguration) other;
                long otherColor = that.glowColor;
                int marker = ColorConstants.MARKER;
                if (ColorCompare.isEqual(this.glowColor, otherColor) && this.drawPadding.equals(that.drawPadding)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        int marker = ColorConstants.MARKER;
        // The hash uses the same two fields as equals: the colour's hash times 31, plus the
        // padding's hash.
        return this.drawPadding.hashCode() + Long.hashCode(this.glowColor) * 31;
    }

    @Override
    public String toString() {
        return "OverscrollConfiguration(glowColor=" + ColorConstants.toDisplayString(this.glowColor) + ", drawPadding=" + this.drawPadding + ")";
    }
}
