/*
 * The period a usage chart shows: kind 0 = day, 1 = week, 2 = month (DayStatsViewModel.weekStart).
 */
package unnamed;

public final class PeriodOption {
    public final byte kind;

    public PeriodOption(byte kind) {
        this.kind = kind;
    }
}
