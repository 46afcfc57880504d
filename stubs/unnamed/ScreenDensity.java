/*
 * Stand-in for Compose's Density as AutoEmailHelper's text-span helpers read it (toPixels, setTextSizeSpan): the font
 * scale and the TextUnit conversions, whose compiled names are value-class mangled (toPx-R2X_6o, toSp-kPz2Gy4).
 */
package unnamed;

public interface ScreenDensity {
    float getFontScale();

    /** A packed sp TextUnit in pixels. */
    float toPx(long textUnit);

    /** Pixels as a packed sp TextUnit. */
    long toSp(float px);
}
