/*
 * Animates a custom attribute through keyframes stored in a SparseArray keyed by percentage. setup
 * fits a spline over the keyframes, and setProperty evaluates it and applies the result to a view
 * through the first keyframe. setup must run first, because it creates both the spline and the
 * values buffer, and the array must hold at least one keyframe.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class CustomVariableKeyframes extends KeyframesBase {
    public float[] values;
    public SparseArray keyframes;

    public CustomVariableKeyframes() {
        super();
    }

    @Override
    public final void setProperty(View view, float value) {
        float[] values = this.values;
        this.spline.floatValue(value, values);
        Keyframe keyframe = (Keyframe) this.keyframes.valueAt(0);
        ErrorCatchingRunnable.apply(keyframe, view, values);
    }

    @Override
    public final void setPoint(int index, float value) {
        throw new RuntimeException("call of custom attribute setPoint");
    }

    @Override
    public final void setup(int type) {
        SparseArray array = this.keyframes;
        int size = array.size();
        int valueCount = ((Keyframe) array.valueAt(0)).getValueCount();
        double[] times = new double[size];
        this.values = new float[valueCount];
        double[][] points = new double[size][valueCount];

        Keyframe keyframe;
        int key;
        for (int i = 0; i < size; i++) {
            key = array.keyAt(i);
            keyframe = (Keyframe) array.valueAt(i);
            // keys are percentages of the animation
            times[i] = key * 0.01d;
            // values is a shared scratch buffer, so each row is copied out before the next
            // keyframe overwrites it; key 50, for example, becomes time 0.5.
            keyframe.fillValues(this.values);
            for (int j = 0; j < this.values.length; j++) {
                points[i][j] = this.values[j];
            }
        }
        this.spline = Spline.create(type, times, points);
    }
}
