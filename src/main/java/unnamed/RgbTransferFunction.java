/*
 * Applies a two-step transfer for a Compose Rgb color space. Mode 0 runs the space's 襺 function
 * and then ColorMath.transfer with the space's 鷖 and న values. Any other mode runs
 * ColorMath.transfer first and then the space's 劙 function.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

/**
 * Combines one of the color space's transfer functions with ColorMath.transfer
 * over the color space's range; the mode selects which one and in what order.
 */
public final class RgbTransferFunction implements DoubleFunction {

	public final Rgb colorSpace;

	public final int mode;

	public RgbTransferFunction(Rgb colorSpace, int mode) {
		this.mode = mode;
		this.colorSpace = colorSpace;
	}

	@Override
	public final double 鷖(double x) {
		switch (mode) {
			case 0: {
				double nonLinearRgbValue = colorSpace.襺.鷖(x);
				return ColorMath.transfer(nonLinearRgbValue, colorSpace.鷖, colorSpace.న);
			}
			default: {
				double linearSrgbValue = ColorMath.transfer(x, colorSpace.鷖, colorSpace.న);
				return colorSpace.劙.鷖(linearSrgbValue);
			}
		}
	}
}
