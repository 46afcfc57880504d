/*
 * Kotlin's roundToInt for the ad-size arithmetic (AdUtils): rounds half up to an int, clamped to
 * the int range; NaN cannot be rounded and throws IllegalArgumentException.
 */
package unnamed;

import kotlin.math.MathKt;

public final class Rounding {
    private Rounding() {
    }

    public static int roundFloat(float value) {
        return MathKt.roundToInt(value);
    }

    public static int roundDouble(double value) {
        return MathKt.roundToInt(value);
    }
}
