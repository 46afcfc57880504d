/*
 * Gives the point at fraction f along a keyframe's path. A keyframe without a path yields its
 * start value, a value callback may supply the point, and otherwise PathMeasure samples the path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathKeyframeEvaluator extends KeyframeAnimation {
    public SmoothPathSegment lastSegment;
    /**
     * The same PointF is returned on every call and overwritten by the next one, so callers must
     * copy it if they keep it.
     */
    public final PointF reusablePoint = new PointF();
    public final float[] tmpPos = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();

    public PathKeyframeEvaluator(ArrayList list) {
        super(list);
    }

    @Override
    public final Object getValueAt(Keyframe keyframe, float f) {
        SmoothPathSegment smoothPathSegment = (SmoothPathSegment) keyframe;
        Path path = smoothPathSegment.path;
        if (path == null) {
            return (PointF) keyframe.startValue;
        }
        AdAndBillingCallbacks adAndBillingCallbacks = this.valueCallback;
        if (adAndBillingCallbacks != null) {
            smoothPathSegment.pathOwner.getClass();
            Object startValue = smoothPathSegment.startValue;
            Object endValue = smoothPathSegment.endValue;
            getLinearProgress();
            PointF pointF3 = (PointF) adAndBillingCallbacks.applyAndGet(startValue, endValue);
            // A null from the callback falls through to sampling the path.
            if (pointF3 != null) {
                return pointF3;
            }
        }
        SmoothPathSegment smoothPathSegment2 = this.lastSegment;
        PathMeasure pathMeasure = this.pathMeasure;
        // PathMeasure is rebound only when the keyframe changes, so consecutive frames on one
        // segment do not measure the path again.
        if (smoothPathSegment2 != smoothPathSegment) {
            pathMeasure.setPath(path, false);
            this.lastSegment = smoothPathSegment;
        }
        // Distance is the path length times f; for example, a 200-pixel path at f 0.25 is sampled
        // 50 pixels along.
        float length = pathMeasure.getLength() * f;
        float[] fArr = this.tmpPos;
        pathMeasure.getPosTan(length, fArr, null);
        float f2 = fArr[0];
        float f3 = fArr[1];
        PointF pointF4 = this.reusablePoint;
        pointF4.set(f2, f3);
        return pointF4;
    }
}
