/*
 * Pairs a weekday with a long time value, stored in modeId, and gives value-based equality and
 * hashing over both fields.
 */
package unnamed;

public final class TimeWeekdayTag {

    public final long modeId;
    public final int weekday;

    /**
     * The argument order is weekday then time, the reverse of the field order.
     */
    public TimeWeekdayTag(int weekDay, long timeMs) {
        modeId = timeMs;
        weekday = weekDay;
    }

    @Override
    public final String toString() {
        return "TimeWeekdayViewTag(m_lModeId=" + modeId + ", m_nWeekday=" + weekday + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TimeWeekdayTag)) return false;

        TimeWeekdayTag that = (TimeWeekdayTag)other;
        if (modeId != that.modeId) return false;
        if (weekday != that.weekday) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: modeId 5 and weekday 2 give 31*5+2 = 157.
        int result = Long.hashCode(modeId);
        result = 31 * result + Integer.hashCode(weekday);
        return result;
    }
}
