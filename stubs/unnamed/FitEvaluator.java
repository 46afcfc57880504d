/*
 * Stand-in for Material components' package-private transition FitModeEvaluator (AlignmentKind
 * implements the width-fit one): the fit step's scales, which side is larger, and the mask trim.
 */
package unnamed;

import android.graphics.RectF;

public interface FitEvaluator {
    FitResult computeScale(float t, float c1, float c2, float a1, float a2, float b1, float b2);

    boolean isLarger(FitResult result);

    void adjustMask(RectF rect, float f, FitResult result);
}
