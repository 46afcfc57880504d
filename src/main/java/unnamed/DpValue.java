/*
 * Text of a Compose Dp value (Dp.toString): "Dp.Unspecified" for NaN, else the number and ".dp"
 * (PackedSize, ButtonLayoutData and ShadowGraphicsLayerElement print sizes so).
 */
package unnamed;

public final class DpValue {

    private DpValue() {
    }

    /** A boxed Dp (ContinuationDispatcher kind 19 reads its value): the number of dp. */
    public float value;

    public DpValue(float value) {
        this.value = value;
    }

    public static String format(float value) {
        if (Float.isNaN(value)) {
            return "Dp.Unspecified";
        }
        return value + ".dp";
    }

    /** Dp equality (Dp.equals: the float values compare equal). */
    public static boolean sameValue(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    /** Dp.compareTo. */
    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }

    /** Dp equality under the names the border/shadow elements use (= sameValue). */
    public static boolean areEqual(float a, float b) {
        return sameValue(a, b);
    }

    public static boolean equalsFloat(float a, float b) {
        return sameValue(a, b);
    }

    public static boolean isEqual(float a, float b) {
        return sameValue(a, b);
    }

    /** Dp.toString under BorderStroke's name (= format). */
    public static String toStringValue(float value) {
        return format(value);
    }
}
