/*
 * Stands in for androidx.window's WindowMetricsCalculator in its role as the interface of the
 * copied WindowMetricsCalculatorCompat (SdkVersionHelper). INSTANCE is the real interface's
 * companion, which DispatchLambda2 kind 20 (a copy of the calculator's context path) only loads.
 */
package unnamed;

import androidx.window.layout.WindowMetricsCalculator;

public interface SdkHelper {
    WindowMetricsCalculator.Companion INSTANCE = WindowMetricsCalculator.Companion;
}
