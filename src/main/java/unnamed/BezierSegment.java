/*
 * Builds and caches an Android Path for a segment whose endpoints, indices and bounds are copied
 * from another PathSegment. The constructor calls updatePath once, which reads the tangents of
 * that source segment. The path is a straight line unless usable tangents exist, in which case it
 * is a cubic curve. If either endpoint is null or both endpoints coincide, cachedPath keeps its
 * previous value, which is null right after construction.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public final class BezierSegment extends PathSegment {
    public Path cachedPath;
    public final PathSegment source;

    public BezierSegment(AnimationConfig2 config, PathSegment sourceSegment) {
        super(config, sourceSegment.startPoint, sourceSegment.endPoint, sourceSegment.startIndex, sourceSegment.endIndex, sourceSegment.upperBound, sourceSegment.lowerBound, sourceSegment.cos);
        this.source = sourceSegment;
        this.updatePath();
    }

    public final void updatePath() {
        Object endValue = this.endPoint;
        Object startValue = this.startPoint;
        int isPointEndPoint;
        if (endValue != null && startValue != null) {
            PointF endP = (PointF) endValue;
            // Exact float comparison of the two endpoints; a zero-length segment produces no path.
            isPointEndPoint = ((PointF) startValue).equals(endP.x, endP.y) ? 1 : 0;
        } else {
            isPointEndPoint = 0;
        }
        if (startValue != null && this.endPoint != null && isPointEndPoint == 0) {
            PointF startP = (PointF) startValue;
            PointF endP = (PointF) this.endPoint;
            PointF startCtrl = this.source.outTangent;
            PointF endCtrl = this.source.inTangent;
            DisplayScale displayScale2 = DisplayScales.DEFAULT;
            Path path2 = new Path();
            path2.moveTo(startP.x, startP.y);
            // && binds tighter than ||, so a straight line is drawn when either tangent is null or
            // both are zero-length; one zero and one non-zero tangent still gives a cubic.
            if (startCtrl == null || endCtrl == null || startCtrl.length() == 0.0f && endCtrl.length() == 0.0f) {
                path2.lineTo(endP.x, endP.y);
            } else {
                // Tangents are offsets relative to their endpoints. Example: start (0,0) with
                // outTangent (10,0) and end (100,0) with inTangent (-10,0) give control points
                // (10,0) and (90,0).
                path2.cubicTo(startP.x + startCtrl.x, startP.y + startCtrl.y, endP.x + endCtrl.x, endP.y + endCtrl.y, endP.x, endP.y);
            }
            this.cachedPath = path2;
        }
    }
}
