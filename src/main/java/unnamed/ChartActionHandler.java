/*
 * Callback for a usage chart fragment whose kind picks the reaction: a new selected time (0), a
 * new stats cache (1), or anything else, which resets the stored time and redraws the percentage
 * chart child. The first two share one path: each reads the other input from its view model, and
 * both need a non-null cache and a nonzero time before picking the stats at that time and
 * refreshing the chart.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;

public final class ChartActionHandler implements ValueEmitter {
    public final byte kind;
    public final UsageChartFragment fragment;

    public ChartActionHandler(UsageChartFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        ChartBinding noBinding = null;
        Unit unit = Unit.INSTANCE;
        UsageChartFragment usageChartFragment = this.fragment;
        switch (kind) {
            case 0: {
                Long time = (Long) obj;
                UsageChartCompanion companion = UsageChartFragment.Companion;
                UsageStatsCache usageStatsCache = (UsageStatsCache) ((UsageStatsViewModel) usageChartFragment.circle.getValue()).stats.getValue();
                long longValue = time;
                // A zero time or a missing cache skips the update and leaves currentStats as it
                // was.
                if (usageStatsCache != null && longValue != 0L) {
                    usageChartFragment.currentStats = usageStatsCache.statsAt(longValue);
                    ChartBinding binding = usageChartFragment.binding;
                    // ChartViews.refresh receives null when the view binding is absent.
                    ChartViews.refresh(binding != null ? binding : noBinding);
                }
                return unit;
            }
            case 1: {
                UsageStatsCache usageStatsCache = (UsageStatsCache) obj;
                UsageChartCompanion companion = UsageChartFragment.Companion;
                // Mirrors case 0: the cache comes in as the argument, so the time is read from its
                // view model.
                long time = ((ChartTimeViewModel) usageChartFragment.usageTime.getValue()).getTime();
                if (usageStatsCache != null && time != 0L) {
                    usageChartFragment.currentStats = usageStatsCache.statsAt(time);
                    ChartBinding binding = usageChartFragment.binding;
                    ChartViews.refresh(binding != null ? binding : noBinding);
                }
                return unit;
            }
            default: {
                // The Boolean itself is ignored; any emission triggers the reset.
                Boolean bool = (Boolean) obj;
                UsageChartCompanion companion = UsageChartFragment.Companion;
                ((ChartTimeViewModel) usageChartFragment.usageTime.getValue()).timeState.setStoredValueState(0L, true);
                androidx.fragment.app.Fragment findFragmentById = usageChartFragment.getChildFragmentManager().findFragmentById(2131296503);
                // Only a PercentageChartFrg child is redrawn; a missing or different child is
                // skipped.
                if (findFragmentById instanceof PercentageChartFrg) {
                    ((PercentageChartFrg) findFragmentById).prepareChart();
                }
                return unit;
            }
        }
    }
}
