/*
 * Evaluates a parametric transfer curve for Compose color spaces, picked by a variant fixed at
 * construction. Variants 0, 1, 4 and 5 call ColorSpaces helpers. Variants 2 and 3 compute a
 * piecewise curve in place, switching at a threshold between a linear segment and a power segment,
 * and 6 and every other value compute the inverse formulas of 2 and 3.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunction implements DoubleFunction {
    public final TransferParameters parameters;
    /**
     * Values 0 to 6 each have their own case; any other value takes the default branch.
     */
    public final int variant;

    public TransferFunction(TransferParameters transferParameters, int variant) {
        this.variant = variant;
        this.parameters = transferParameters;
    }

    // Evaluates the parametric transfer curve selected by the variant.
    @Override
    public final double invoke(double x) {
        switch (this.variant) {
            case 0:
                return ColorSpaces.欞(this.parameters, x);
            case 1:
                return ColorSpaces.鐼(this.parameters, x);
            case 2: {
                TransferParameters transferParameters = this.parameters;
                double a = transferParameters.孌;
                double b = transferParameters.鐼;
                double c = transferParameters.驤;
                double d = transferParameters.鷖;
                double gamma = transferParameters.欞;
                // At or above d the result is (a·x + b)^gamma, below d it is c·x. E.g. a=1, b=0,
                // c=0.5, d=0.5, gamma=2: x=0.6 gives 0.36.
                return x >= d ? Math.pow(b + (x * a), gamma) : c * x;
            }
            case 3: {
                TransferParameters transferParameters = this.parameters;
                double a = transferParameters.孌;
                double b = transferParameters.鐼;
                double c = transferParameters.驤;
                double d = transferParameters.鷖;
                double e = transferParameters.న;
                double f = transferParameters.靋;
                double gamma = transferParameters.欞;
                // Same as case 2, plus offsets: e is added to the power segment and f to the
                // linear segment.
                return x >= d ? Math.pow(b + (a * x), gamma) + e : (x * c) + f;
            }
            case 4:
                return ColorSpaces.孌(this.parameters, x);
            case 5:
                return ColorSpaces.驤(this.parameters, x);
            case 6: {
                TransferParameters transferParameters = this.parameters;
                double a = transferParameters.孌;
                double b = transferParameters.鐼;
                double c = transferParameters.驤;
                double d = transferParameters.鷖;
                double gamma = transferParameters.欞;
                // Inverts case 2, with the threshold moved to c·d, the linear segment's output at
                // d. With the case 2 numbers the threshold is 0.25, so 0.36 gives (0.36^(1/2) −
                // 0)/1 = 0.6.
                return x >= c * d ? (Math.pow(x, 1.0d / gamma) - b) / a : x / c;
            }
            default: {
                TransferParameters transferParameters = this.parameters;
                double a = transferParameters.孌;
                double b = transferParameters.鐼;
                double c = transferParameters.驤;
                double d = transferParameters.鷖;
                double e = transferParameters.న;
                double f = transferParameters.靋;
                double gamma = transferParameters.欞;
                // Inverts case 3: e is subtracted before the root and f before dividing by c, with
                // x compared against d·c.
                return x >= d * c ? (Math.pow(x - e, 1.0d / gamma) - b) / a : (x - f) / c;
            }
        }
    }
}
