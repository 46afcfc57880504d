/*
 * State of a RangeBarFragment: the last day of the range (time), how many days it spans, and the
 * bar style (0 usage time, 1 launches).
 */
package unnamed;

public final class RangeBarModel extends DashTimeModel {
    public int days = 1;
    public int style;
}
