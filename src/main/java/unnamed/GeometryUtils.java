/*
 * Static float and point helpers plus a path-matching step; the only shared state is the ZERO
 * point constant.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

public abstract class GeometryUtils {
    public static final PointF ZERO = new PointF();

    /**
     * When min exceeds max the outer max wins, so the result is min.
     */
    public static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    public static PointF add(PointF point, PointF other) {
        return new PointF(point.x + other.x, point.y + other.y);
    }

    /**
     * Truncates both arguments to int, then rounds the quotient toward negative infinity when the
     * signs differ. For example, x=-7, y=3 gives div -2 and rem -1; the signs differ, so div
     * becomes -3 and the result is -7-(-9)=2. A y that truncates to 0 throws ArithmeticException.
     */
    public static int floorMod(float x, float y) {
        int xi = (int) x;
        int yi = (int) y;
        int div = xi / yi;
        int rem = xi % yi;
        if ((xi ^ yi) < 0 && rem != 0) {
            div--;
        }
        return xi - (yi * div);
    }

    public static float mapRange(float middleValue, float minValue, float maxValue) {
        return EnumMapper.remap(minValue, middleValue, maxValue, middleValue);
    }

    /**
     * Adds to the accumulator only when keyPath.欞 accepts the element name at this depth; the new
     * path copies prefix, appends the name, and a further copy gets the element assigned.
     */
    public static void addMatchedNode(edo keyPath, int depth, ArrayList accumulator,
                                      edo prefix, gef element) {
        if (keyPath.欞(depth, element.getName())) {
            String name = element.getName();
            edo childPath = new edo(prefix);
            childPath.欞.add(name);
            edo resolvedPath = new edo(childPath);
            resolvedPath.孌 = element;
            accumulator.add(resolvedPath);
        }
    }
}
