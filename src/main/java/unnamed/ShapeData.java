/*
 * Holds one path contour: a start point, whether it is closed, and its curve segments, kept in a
 * list this object owns.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** A shape contour: a start point, a list of curves and whether the contour is closed. */
public final class ShapeData {
    public PointF startPoint;
    public boolean closed;
    public final ArrayList curves;

    public ShapeData() {
        this.curves = new ArrayList();
    }

    public ShapeData(PointF startPoint, boolean closed, List curves) {
        this.startPoint = startPoint;
        this.closed = closed;
        // Copies the given list, so later changes to the caller's list do not reach this contour.
        this.curves = new ArrayList(curves);
    }

    @Override
    public final String toString() {
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + "}";
    }
}
