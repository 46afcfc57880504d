/*
 * Float helpers for angles and 2D vectors, where points travel as long values packed by
 * PackedVector and circle points are scaled and translated through VectorMath.
 */
package unnamed;

public abstract class AngleMath {

    public static final long ORIGIN = PackedVector.pack(0.0f, 0.0f);

    public static final float PI = 3.1415927f;
    public static final float TWO_PI = 6.2831855f;

    /**
     * Fraction 0 gives start and 1 gives stop; e.g. start 10, stop 20, fraction 0.25 gives 12.5.
     */
    public static final float lerp(float start, float stop, float fraction) {
        return (fraction * stop) + ((1.0f - fraction) * start);
    }

    /**
     * Input (3, 4) has magnitude 5 and packs (0.6, 0.8); a zero vector logs a warning and returns
     * 0L instead of dividing by zero.
     */
    public static final long normalizedVector(float dx, float dy) {
        float magnitude = (float) Math.sqrt((dx * dx) + (dy * dy));
        if (magnitude > 0.0f) {
            return PackedVector.pack(dx / magnitude, dy / magnitude);
        }
        Preconditions.warn("Required distance greater than zero");
        return 0L;
    }

    public static final float positiveModulo(float value, float modulus) {
        // Adding the modulus back moves negative remainders into [0, modulus): -1 mod 3 gives (-1
        // + 3) % 3 = 2.
        return (((value % modulus) + modulus) % modulus);
    }

    // Returns the angle of (x, y) normalized to [0, TWO_PI).
    public static final float angleOf(float x, float y) {
        // atan2 returns values in [-PI, PI]; e.g. (0, -1) gives -PI/2, and adding TWO_PI then
        // taking % TWO_PI gives about 4.712.
        float theta = (float) Math.atan2(y, x);
        return (theta + TWO_PI) % TWO_PI;
    }

    // Point at the given angle and distance, offset by ORIGIN.
    public static long packedPointOnCircle(float radius, float angle) {
        double theta = (double) angle;
        float dx = (float) Math.cos(theta);
        float dy = (float) Math.sin(theta);
        // Radius 2 at angle 0 gives the unit vector (1, 0) scaled to (2, 0), then shifted by
        // ORIGIN, which packs (0, 0).
        long scaledUnit = VectorMath.scale(radius, PackedVector.pack(dx, dy));
        return VectorMath.translate(scaledUnit, ORIGIN);
    }
}
