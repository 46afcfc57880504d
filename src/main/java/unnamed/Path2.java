/*
 * A drawing path backed by an android.graphics.Path (Compose's AndroidPath as the copied drawing,
 * outline and path-parser code uses it). The platform path is reachable under the three names the
 * copies read (internalPath, androidPath, path); all three are the same object. combine takes
 * Compose's PathOperation order (0 difference, 1 intersect, 2 union, 3 xor, 4 reverse difference);
 * transform takes a 4x4 column-major matrix; translate a packed float offset (x high, y low bits).
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class Path2 {
    public final Path internalPath;
    public final Path androidPath;
    public final Path path;

    public Path2(Path path) {
        this.internalPath = path;
        this.androidPath = path;
        this.path = path;
    }

    public void reset() {
        internalPath.reset();
    }

    public void moveTo(float x, float y) {
        internalPath.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        internalPath.lineTo(x, y);
    }

    public boolean combine(Path2 first, Path2 second, int operation) {
        Path.Op op;
        switch (operation) {
            case 0:
                op = Path.Op.DIFFERENCE;
                break;
            case 1:
                op = Path.Op.INTERSECT;
                break;
            case 3:
                op = Path.Op.XOR;
                break;
            case 4:
                op = Path.Op.REVERSE_DIFFERENCE;
                break;
            default:
                op = Path.Op.UNION;
                break;
        }
        return internalPath.op(first.internalPath, second.internalPath, op);
    }

    public void transform(float[] matrix) {
        Matrix platform = new Matrix();
        // The 2D part of the 4x4 column-major matrix: scaleX, skewX, translateX / skewY, scaleY,
        // translateY / perspective row.
        platform.setValues(new float[]{
                matrix[0], matrix[4], matrix[12],
                matrix[1], matrix[5], matrix[13],
                matrix[3], matrix[7], matrix[15]});
        internalPath.transform(platform);
    }

    public void translate(long offset) {
        internalPath.offset(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) offset));
    }

    public static void addRect(Path2 target, FloatRect rect) {
        target.internalPath.addRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), Path.Direction.CCW);
    }

    public static void addPath(Path2 target, Path2 other) {
        target.internalPath.addPath(other.internalPath);
    }

    public static void addRoundRect(Path2 target, OutlineRoundRect.Rounded roundRect) {
        FloatRect bounds = roundRect.bounds;
        target.internalPath.addRoundRect(new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom),
                roundRect.radius, roundRect.radius, Path.Direction.CCW);
    }
}
