/*
 * Display-unit helpers under the name ChartFrg uses: dp to pixels through DisplayUtils2.
 */
package unnamed;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    /** The pixels of dp density-independent pixels on this display. */
    public static float dpToPx(float dp) {
        return DisplayUtils2.dpToPx(dp);
    }
}
