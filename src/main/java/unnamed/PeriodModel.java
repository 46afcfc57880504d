/*
 * UsageTimeLineChartFrg's period choice as its chart listener reads it: period.current() is the
 * PeriodOption of the view model's mode (DayStatsViewModel.weekStart).
 */
package unnamed;

public final class PeriodModel {
    public final Selection period;

    public PeriodModel(int mode) {
        this.period = new Selection(mode);
    }

    public static final class Selection {
        public final int mode;

        public Selection(int mode) {
            this.mode = mode;
        }

        public PeriodOption current() {
            return new PeriodOption((byte) mode);
        }
    }
}
