/*
 * Time helpers under the name ChartFrg uses: the start of a day through DateUtil.
 */
package unnamed;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** Midnight (local time) of the day that holds ms. */
    public static long startOfDay(long ms) {
        return DateUtil.startOfDay(ms);
    }
}
