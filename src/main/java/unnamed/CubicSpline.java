/*
 * Piecewise-linear curve through the sample points (ConstraintLayout's LinearCurveFit, CurveFit
 * type LINEAR), the curve Spline.create makes for methods other than 0 and 2. Spline.create fills
 * xs (times), ys (values) and coefficients; the fit is built on first use.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;

public final class CubicSpline extends Spline {
    public double[] coefficients;
    public double[] xs;
    public double[][] ys;
    private CurveFit fit;

    private CurveFit fit() {
        if (fit == null) {
            fit = CurveFit.get(CurveFit.LINEAR, xs, ys);
        }
        return fit;
    }

    @Override
    public double[] coefficients() {
        return fit().getTimePoints();
    }

    @Override
    public void derivative(double d, double[] dArr) {
        fit().getSlope(d, dArr);
    }

    @Override
    public void floatValue(double d, float[] fArr) {
        fit().getPos(d, fArr);
    }

    /** The values at d (CurveFit.getPos into a double array). */
    @Override
    public void integral(double d, double[] dArr) {
        fit().getPos(d, dArr);
    }

    /** The first value at d. */
    @Override
    public double value(double d) {
        return fit().getPos(d, 0);
    }
}
