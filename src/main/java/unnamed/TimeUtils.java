/*
 * Day helpers of the date pickers: normalize turns a local time into the picker's selection value
 * (the UTC midnight of that calendar date, ExceptionMapper.convertTime).
 */
package unnamed;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long normalize(long localMillis) {
        return ExceptionMapper.convertTime(localMillis);
    }
}
