/*
 * Time-of-day window stored as two millisecond offsets from midnight. Each instance takes a number
 * from a shared static counter. atTimeOfDay turns such an offset into an absolute time on the
 * calendar day of a given timestamp. Equality and hashing use only the bounds.
 */
package unnamed;

import android.text.format.DateUtils;

import java.util.Calendar;

/**
 * 一天内的时间段，起止时间以距当日零点的毫秒数表示。
 * 每个实例创建时获得一个递增的 id。
 */
public final class TimeWindow {
    private static final long ONE_HOUR = 60L * 60L * 1000L;
    private static final long ONE_MINUTE = 60L * 1000L;
    private static final long ONE_SECOND = 1000L;

    /**
     * 时间窗口的起始时间（毫秒）
     */
    public final long startMillis;
    /**
     * 时间窗口的结束时间（毫秒）
     */
    public final long endMillis;

    /**
     * 下一个实例将获得的 id
     */
    public static long _idKey = 1;
    /**
     * 窗口的 id，创建时从 _idKey 取得
     */
    public final long id;

    /**
     * 根据小时构建时间窗口
     *
     * @param startHour 开始小时（0-23）
     * @param endHour   结束小时（0-23）
     * @param flags     默认值掩码：0x1 时开始小时取 8，0x8 时结束小时取 17
     */
    public TimeWindow(int startHour, int endHour, int flags) {
        // Flags 0x9 override both arguments and give 8h to 17h, which is 28,800,000 to 61,200,000
        // ms.
        this(
                ((flags & 0x1) != 0 ? 8 : startHour) * ONE_HOUR,
                ((flags & 0x8) != 0 ? 17 : endHour) * ONE_HOUR
        );
    }

    /**
     * 构建时间窗口
     *
     * @param startTime 开始时间（距当日零点的毫秒数）
     * @param endTime   结束时间（距当日零点的毫秒数）
     */
    public TimeWindow(long startTime, long endTime) {
        this.startMillis = startTime;
        this.endMillis = endTime;
        // The id is read before the counter advances, so the first window gets 1.
        this.id = _idKey++;
    }

    /**
     * Splits millis into hour, minute, second and remainder; 30,600,500 becomes 8 h, 30 min, 0 s
     * and 500 ms. These are set on the calendar day of next, and StringUtils3.setAndGetMillis
     * applies the seconds and milliseconds and supplies the result.
     */
    public static long atTimeOfDay(long millis,
                                   long next,
                                   Calendar calendar) {
        int h = (int) (millis / ONE_HOUR);
        // millis is reduced in place at each step, so each unit is taken from what remains.
        int m = (int) ((millis -= h * ONE_HOUR)
                / ONE_MINUTE);
        int s = (int) ((millis -= m * ONE_MINUTE) / ONE_SECOND);
        millis -= s * ONE_SECOND;
        calendar.setTimeInMillis(next);
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        return StringUtils3.setAndGetMillis(
                calendar,
                Calendar.SECOND,
                s,
                Calendar.MILLISECOND,
                (int) millis
        );
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof TimeWindow) {
            TimeWindow other = (TimeWindow) obj;
            // id is ignored, so windows with the same bounds are equal; hashCode uses the same two
            // fields to stay consistent.
            equal = startMillis == other.startMillis
                    && endMillis == other.endMillis;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(startMillis);
        result = 31 * result + Long.hashCode(endMillis);
        return result;
    }

    @Override
    public final String toString() {
        // formatElapsedTime expects seconds, hence the division; 30,600,000 ms prints as 8 hours
        // 30 minutes.
        return "from " + DateUtils.formatElapsedTime(startMillis / 1000)
                + " to "
                + DateUtils.formatElapsedTime(endMillis / 1000);
    }
}
