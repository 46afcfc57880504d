/*
 * Constant "curve" of a single sample (ConstraintLayout's CurveFit.Constant, type CONSTANT): the
 * values y at time x everywhere, slope 0. Spline.create makes it for method 2 and for one sample.
 */
package unnamed;

public final class LinearSpline extends Spline {
    public double x;
    public double[] y;

    @Override
    public double[] coefficients() {
        return new double[]{x};
    }

    @Override
    public void derivative(double d, double[] dArr) {
        for (int i = 0; i < y.length; i++) {
            dArr[i] = 0.0;
        }
    }

    @Override
    public void floatValue(double d, float[] fArr) {
        for (int i = 0; i < y.length; i++) {
            fArr[i] = (float) y[i];
        }
    }

    /** The values (CurveFit.getPos into a double array). */
    @Override
    public void integral(double d, double[] dArr) {
        System.arraycopy(y, 0, dArr, 0, y.length);
    }

    /** The first value. */
    @Override
    public double value(double d) {
        return y[0];
    }
}
