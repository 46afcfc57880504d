/*
 * Describes one calendar day cell: its date, whether it is in the current month, whether it can be
 * selected, a numeric value, selection and range state, two usage durations, and a flag for
 * showing use time as a count.
 */
package unnamed;

import java.util.Date;

public final class MonthCellDescriptor {
    public final Date date;
    public final boolean currentMonth;
    public final boolean selectable;
    public final int value;
    /**
     * selected and rangeState are the only non-final fields, so only selection and range can
     * change after a cell is created.
     */
    public boolean selected;
    public RangeState rangeState;
    public final long useTime;
    public final long extraUseTime;
    public final boolean showUseTimeAsCount;

    /**
     * The parameter order lists extraUseTime before useTime, the reverse of the field order, so
     * callers must pass them in that order.
     */
    public MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean selected, int value, RangeState rangeState, long extraUseTime, long useTime, boolean showUseTimeAsCount) {
        this.date = date;
        this.currentMonth = currentMonth;
        this.selectable = selectable;
        this.selected = selected;
        this.value = value;
        this.rangeState = rangeState;
        this.useTime = useTime;
        this.extraUseTime = extraUseTime;
        this.showUseTimeAsCount = showUseTimeAsCount;
    }

    @Override
    public String toString() {
        // isToday is always printed as false, because the descriptor has no such field.
        return "MonthCellDescriptor{date=" + this.date + ", value=" + this.value + ", isCurrentMonth=" + this.currentMonth + ", isSelected=" + this.selected + ", isToday=" + false + ", isSelectable=" + this.selectable + ", rangeState=" + this.rangeState + ", m_lUseTime=" + this.useTime + "" + this.extraUseTime + ", m_bShowUseTimeAsCount=" + this.showUseTimeAsCount + "}";
    }
}
