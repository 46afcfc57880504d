/*
 * View tag of one time-range row in the time-mode editor: the weekday index, the mode id and the
 * range's id. Compared by value, so findViewWithTag(new RangeTag(...)) finds the row.
 */
package unnamed;

public final class RangeTag {
    public final int dayIndex;
    public final long modeId;
    public final long serial;

    public RangeTag(int dayIndex, long modeId, long serial) {
        this.dayIndex = dayIndex;
        this.modeId = modeId;
        this.serial = serial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RangeTag)) return false;
        RangeTag that = (RangeTag) other;
        return dayIndex == that.dayIndex && modeId == that.modeId && serial == that.serial;
    }

    @Override
    public int hashCode() {
        return (dayIndex * 31 + Long.hashCode(modeId)) * 31 + Long.hashCode(serial);
    }

    @Override
    public String toString() {
        return "RangeTag(dayIndex=" + dayIndex + ", modeId=" + modeId + ", serial=" + serial + ")";
    }
}
