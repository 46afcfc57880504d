/*
 * Keyframe that copies another keyframe's values and precomputes a Path from its start point to
 * its end point. The path is a straight line when either tangent is missing or both have zero
 * length, and a cubic Bezier whose control points are the tangents offset from the endpoints
 * otherwise. path stays null when either value is null or the two points are equal.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public final class SmoothPathSegment extends Keyframe {
    public final Keyframe source;
    public Path path;

    public SmoothPathSegment(LottieComposition lottieComposition, Keyframe keyframe) {
        super(lottieComposition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame, keyframe.startProgress, keyframe.endProgress);
        this.source = keyframe;
        computePath();
    }

    public final void computePath() {
        boolean z = false;
        // z is true when start and end coincide, which skips building a path.
        if (!(this.endValue == null || this.startValue == null)) {
            z = ((PointF) this.startValue).equals(((PointF) this.endValue).x, ((PointF) this.endValue).y);
        }
        if (this.startValue != null && this.endValue != null && !z) {
            PointF controlPoint1 = this.source.outTangent;
            PointF controlPoint2 = this.source.inTangent;
            ImageOptions imageOptions = Utils2.DEFAULT_OPTIONS;
            Path path = new Path();
            path.moveTo(((PointF) this.startValue).x, ((PointF) this.startValue).y);
            if (controlPoint1 == null || controlPoint2 == null || (controlPoint1.length() == 0.0f && controlPoint2.length() == 0.0f)) {
                path.lineTo(((PointF) this.endValue).x, ((PointF) this.endValue).y);
            } else {
                // With start (0,0), out tangent (10,0), end (100,0) and in tangent (-10,0), the
                // control points are (10,0) and (90,0).
                path.cubicTo(((PointF) this.startValue).x + controlPoint1.x, ((PointF) this.startValue).y + controlPoint1.y, ((PointF) this.endValue).x + controlPoint2.x, ((PointF) this.endValue).y + controlPoint2.y, ((PointF) this.endValue).x, ((PointF) this.endValue).y);
            }
            this.path = path;
        }
    }
}
