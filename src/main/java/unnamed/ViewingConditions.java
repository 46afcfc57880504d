/*
 * Precomputes one fixed set of colour-appearance viewing parameters into DEFAULT at class load,
 * using the white point and cone matrix from ColorConstants. The static block derives an adapting
 * luminance, the white's cone responses, a per-channel discount, a luminance adaptation factor,
 * background induction and the white's achromatic response. These are stored with fixed surround
 * and colourfulness factors. The constructor only stores values, and keeps discountFactors as the
 * given array.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float backgroundYRatio;
    public final float achromaticResponse;
    public final float backgroundInduction;
    public final float chromaticInduction;
    public final float surroundFactor;
    public final float colorfulnessFactor;
    public final float[] discountFactors;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float nonlinearExponent;

    static {
        float adaptingLuminance = (float) (Math.pow(0.5689655172413793, 3.0) * 100.0 * 63.66197723675813 / 100.0);
        float[] whitePoint = ColorConstants.WHITE_POINT;
        float[][] coneMatrix = ColorConstants.CONE_MATRIX;
        // Cone responses of the white point: each row of CONE_MATRIX is dotted with the white
        // point's three components.
        float rW = coneMatrix[0][0] * whitePoint[0] + coneMatrix[0][1] * whitePoint[1] + coneMatrix[0][2] * whitePoint[2];
        float gW = coneMatrix[1][0] * whitePoint[0] + coneMatrix[1][1] * whitePoint[1] + coneMatrix[1][2] * whitePoint[2];
        float bW = whitePoint[0] * coneMatrix[2][0] + whitePoint[1] * coneMatrix[2][1] + whitePoint[2] * coneMatrix[2][2];

        // Degree of adaptation, clamped to [0, 1]
        float degree = (1.0f - (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        // At 0, the discount below is 1 for every channel; at 1, it becomes 100 divided by each
        // white response.
        double degreeValue = degree;
        if (degreeValue > 1.0) {
            degree = 1.0f;
        } else if (degreeValue < 0.0) {
            degree = 0.0f;
        }
        float[] discount = {
                100.0f / rW * degree + 1.0f - degree,
                100.0f / gW * degree + 1.0f - degree,
                100.0f / bW * degree + 1.0f - degree};

        // k shrinks as adapting luminance grows, so k4 weights the linear term in dim conditions
        // and the cube-root term in bright ones.
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4Complement = 1.0f - k4;
        float fl = 0.1f * k4Complement * k4Complement * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;

        // Background luminance over the white point's second component. A larger ratio raises z
        // and lowers induction.
        float backgroundRatio = (float) (Math.pow(0.5689655172413793, 3.0) * 100.0) / whitePoint[1];
        double backgroundRatioValue = backgroundRatio;
        float z = (float) Math.sqrt(backgroundRatioValue) + 1.48f;
        float induction = 0.725f / (float) Math.pow(backgroundRatioValue, 0.20000000298023224);

        // Each channel's discounted and adapted white response is raised to the power 0.42, then
        // mapped through x*400/(x+27.13), a curve that rises toward 400.
        float[] compressed = {
                (float) Math.pow(discount[0] * fl * rW / 100.0f, 0.41999998688697815),
                (float) Math.pow(discount[1] * fl * gW / 100.0f, 0.41999998688697815),
                (float) Math.pow(discount[2] * fl * bW / 100.0f, 0.41999998688697815)};
        float[] adapted = {
                compressed[0] * 400.0f / (compressed[0] + 27.13f),
                compressed[1] * 400.0f / (compressed[1] + 27.13f),
                400.0f * compressed[2] / (compressed[2] + 27.13f)};
        // In the white's achromatic response, red counts twice, green once and blue 0.05 times,
        // all scaled by induction.
        float weighted = adapted[0] * 2.0f + adapted[1];
        float whiteResponse = (adapted[2] * 0.05f + weighted) * induction;

        // induction fills both induction fields, and the fourth root of fl is stored alongside fl.
        DEFAULT = new ViewingConditions(backgroundRatio, whiteResponse, induction, induction, 0.69000006f, 1.0f,
                discount, fl, (float) Math.pow(fl, 0.25), z);
    }

    public ViewingConditions(float backgroundYRatio, float achromaticResponse, float backgroundInduction,
            float chromaticInduction, float surroundFactor, float colorfulnessFactor, float[] discountFactors,
            float luminanceAdaptation, float luminanceAdaptationRoot, float nonlinearExponent) {
        this.backgroundYRatio = backgroundYRatio;
        this.achromaticResponse = achromaticResponse;
        this.backgroundInduction = backgroundInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundFactor = surroundFactor;
        this.colorfulnessFactor = colorfulnessFactor;
        this.discountFactors = discountFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.nonlinearExponent = nonlinearExponent;
    }
}
