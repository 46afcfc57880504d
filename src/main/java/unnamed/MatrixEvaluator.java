/*
 * Animator evaluator that blends two 3x3 matrices entry by entry and records the current fraction
 * on the owning SwipeState. It reuses two nine-float buffers and one result Matrix across calls,
 * so each returned Matrix is overwritten by the next evaluation.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final SwipeState owner;
    public final float[] startValues;
    public final float[] endValues;
    public final Matrix resultMatrix;

    public MatrixEvaluator(SwipeState state) {
        this.owner = state;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.resultMatrix = new Matrix();
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(final float fraction, final Object o, final Object o2) {
        final Matrix startValue = (Matrix)o;
        final Matrix endValue = (Matrix)o2;
        this.owner.fraction = fraction;
        final float[] startValues = this.startValues;
        startValue.getValues(startValues);
        final float[] endValues = this.endValues;
        endValue.getValues(endValues);
        for (int i = 0; i < 9; ++i) {
            // Each of the nine entries comes from MiscHelpers.scaleAndOffset applied to end,
            // start, fraction and start, and is written back into endValues.
            endValues[i] = MiscHelpers.scaleAndOffset(endValues[i], startValues[i], fraction, startValues[i]);
        }
        this.resultMatrix.setValues(endValues);
        return this.resultMatrix;
    }
}
