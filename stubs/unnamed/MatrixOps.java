/*
 * Stand-in for Compose's Matrix value-class helpers (a 4x4 float array; their JVM names are
 * mangled) as the copied shape/pointer code calls them: obtain() = Matrix() (a new identity
 * matrix), setIdentity = reset, translate / fillRotation = translate(x, y) / rotateZ(degrees)
 * through ComposeBridge.
 */
package unnamed;

public final class MatrixOps {
    public static float[] obtain() {
        float[] values = new float[16];
        setIdentity(values);
        return values;
    }

    public static void setIdentity(float[] values) {
        for (int i = 0; i < 16; i++) {
            values[i] = i % 5 == 0 ? 1f : 0f;
        }
    }

    public static void translate(float[] values, float x, float y) {
        ComposeBridge.matrixTranslate(values, x, y);
    }

    public static void fillRotation(float degrees, float[] values) {
        ComposeBridge.matrixRotateZ(values, degrees);
    }
}
