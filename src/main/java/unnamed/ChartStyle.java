/*
 * Immutable set of chart drawing options. The no-argument constructor gives defaults: zero size,
 * visible, disabled and a stroke width of 1. The other constructor takes every value and marks the
 * style as custom.
 */
package unnamed;

public final class ChartStyle {
    public final int highlightColor;
    public final int shadowColor;
    public final int sizeX;
    public final int sizeY;
    public final int strokeWidth;
    public final boolean enabled;
    public final boolean visible;
    /**
     * True only when the full constructor was used, which tells explicit values apart from the
     * defaults.
     */
    public final boolean isCustom;

    public ChartStyle() {
        this.isCustom = false;
        this.sizeX = 0;
        this.sizeY = 0;
        this.visible = true;
        this.shadowColor = -2130706433;
        this.highlightColor = -805306368;
        this.enabled = false;
        this.strokeWidth = 1;
    }

    public ChartStyle(
            int sizeX, int sizeY, boolean visible, int shadowColor, int highlightColor, boolean enabled, int strokeWidth) {
        this.isCustom = true;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.visible = visible;
        this.shadowColor = shadowColor;
        this.highlightColor = highlightColor;
        this.enabled = enabled;
        this.strokeWidth = strokeWidth;
    }
}
