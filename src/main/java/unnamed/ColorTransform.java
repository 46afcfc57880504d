/*
 * Converts a packed color from one color space to another. The source holder turns red, green and
 * blue into x, y and z, an optional scale is applied to each component, and the destination holder
 * builds the output color from x, y, z and the unchanged alpha. The convenience constructor works
 * out all of these pieces once. It swaps either space for its adapted form when its model matches
 * the checked value. After that, transformColor only reads final fields and can be called any
 * number of times.
 */
package unnamed;

public class ColorTransform {
    public final ColorSpaceHolder inputTransform;
    public final ColorSpaceHolder adaptationTransform;
    public final ColorSpaceHolder outputTransform;
    public final float[] scaleFactors;

    /**
     * The raw destination is kept as inputTransform, which transformColor passes to fromXyz. The
     * normalized source becomes the adaptation transform and the normalized destination becomes
     * the output transform.
     */
    public ColorTransform(ColorSpaceHolder colorSpace, ColorSpaceHolder destinationSpace, int renderIntent) {
        this(
            destinationSpace,
            normalize(colorSpace),
            normalize(destinationSpace),
            computeScaleFactors(colorSpace, destinationSpace, renderIntent)
        );
    }

    private static ColorSpaceHolder normalize(ColorSpaceHolder holder) {
        return ColorModelUtils.matches(holder.model, 12884901888L) ? ColorSpaceAdapter.adapt(holder) : holder;
    }

    // Only when exactly one of the two spaces has the checked model is a white point scaling needed.
    private static float[] computeScaleFactors(ColorSpaceHolder colorSpace, ColorSpaceHolder dest, int intent) {
        // Stays null for any intent other than 3, and a null array makes transformColor skip
        // scaling. For intent 3, the matching space is cast to CustomColorSpace. Each factor is
        // source white divided by destination white: a custom white x of 0.96 on the source side
        // over a default x of 0.95 gives an x factor of about 1.01.
        float[] scales = null;
        if (intent == 3) {
            boolean noConnector = ColorModelUtils.matches(colorSpace.model, 12884901888L);
            boolean destIsNoop = ColorModelUtils.matches(dest.model, 12884901888L);
            if (!noConnector || !destIsNoop) {
                if (noConnector || destIsNoop) {
                    CustomColorSpace nonNoop = noConnector ? (CustomColorSpace) colorSpace : (CustomColorSpace) dest;
                    WhitePoint customSpace = nonNoop.whitePoint;
                    float[] srcWhite = noConnector ? customSpace.toXyz() : ThemeColors.DEFAULT_WHITE_POINT;
                    float[] dstWhite = destIsNoop ? customSpace.toXyz() : ThemeColors.DEFAULT_WHITE_POINT;
                    scales = new float[]{
                        srcWhite[0] / dstWhite[0],
                        srcWhite[1] / dstWhite[1],
                        srcWhite[2] / dstWhite[2]
                    };
                }
            }
        }
        return scales;
    }

    public ColorTransform(ColorSpaceHolder inputTransform, ColorSpaceHolder adaptationTransform,
                          ColorSpaceHolder outputTransform, float[] scaleFactors) {
        this.inputTransform = inputTransform;
        this.adaptationTransform = adaptationTransform;
        this.outputTransform = outputTransform;
        this.scaleFactors = scaleFactors;
    }

    /**
     * Alpha is read here but never converted; it reaches fromXyz unchanged.
     */
    public long transformColor(long color) {
        float r = ColorConstants.red(color);
        float g = ColorConstants.green(color);
        float b = ColorConstants.blue(color);
        float a = ColorConstants.alpha(color);

        // toXy packs two float bit patterns into one long, x in the high 32 bits and y in the low
        // 32. toZ supplies z separately.
        long packed = adaptationTransform.toXy(r, g, b);
        float x = Float.intBitsToFloat((int)(packed >> 32));
        float y = Float.intBitsToFloat((int)(packed & 0xFFFFFFFFL));
        float z = adaptationTransform.toZ(r, g, b);

        if (scaleFactors != null) {
            x *= scaleFactors[0];
            y *= scaleFactors[1];
            z *= scaleFactors[2];
        }

        return outputTransform.fromXyz(x, y, z, a, inputTransform);
    }
}
