/*
 * Holds the accessibility key for selection-handle info and a helper that moves a packed point.
 */
package unnamed;

public abstract class SelectionHandleUtils {

    // the long packs two floats (x in the high bits, y in the low bits); y is lowered by 1
    public static final long offsetHandle(long p1) {
        float x = Float.intBitsToFloat((int) (p1 >> 32));
        float y = Float.intBitsToFloat((int) (p1 & 0xFFFFFFFFL)) - 1.0f;
        long xBits = Float.floatToRawIntBits(x);
        // The y bits are masked to 32 so a negative y cannot spread sign bits into x; for example
        // (5, 3) becomes (5, 2).
        return (Float.floatToRawIntBits(y) & 0xFFFFFFFFL)
                | xBits << 32;
    }

    public static final AccessibilityKey SELECTION_HANDLE_INFO =
            new AccessibilityKey("SelectionHandleInfo");
}
