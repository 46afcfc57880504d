/*
 * Formats a float with one decimal place, as Compose geometry's toString methods print their values
 * (CornerRadius, MutableRect).
 */
package unnamed;

public final class FloatFormatter {
    private FloatFormatter() {
    }

    public static String format(float value) {
        return androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(value, 1);
    }
}
