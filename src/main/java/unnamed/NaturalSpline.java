/*
 * Monotonic spline through the sample points (ConstraintLayout's MonotonicCurveFit, CurveFit
 * type SPLINE), the curve Spline.create makes for method 0.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;

public final class NaturalSpline extends Spline {
    public final CurveFit fit;

    public NaturalSpline(double[] t, double[][] y) {
        this.fit = CurveFit.get(CurveFit.SPLINE, t, y);
    }

    @Override
    public double[] coefficients() {
        return fit.getTimePoints();
    }

    @Override
    public void derivative(double d, double[] dArr) {
        fit.getSlope(d, dArr);
    }

    @Override
    public void floatValue(double d, float[] fArr) {
        fit.getPos(d, fArr);
    }

    /** The values at d (CurveFit.getPos into a double array). */
    @Override
    public void integral(double d, double[] dArr) {
        fit.getPos(d, dArr);
    }

    /** The first value at d. */
    @Override
    public double value(double d) {
        return fit.getPos(d, 0);
    }
}
