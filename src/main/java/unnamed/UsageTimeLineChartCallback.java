/*
 * One-argument callback bound to a UsageTimeLineChartFrg, where type chooses the action: 0 redraws
 * the chart, 1 shows a given time, and any other value toggles the loading bar.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg;

public final class UsageTimeLineChartCallback implements Function1 {

    public final UsageTimeLineChartFrg frg;
    public final int type;

    public UsageTimeLineChartCallback(final UsageTimeLineChartFrg frg, final int type) {
        this.type = type;
        this.frg = frg;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0: {
                // The argument is ignored here; nothing happens until the usage view model holds
                // an aggregator, and then the time shown comes from the shared view model's keys.
                if (((UsageAggregator) this.frg.getUsageViewModel().liveData.getValue()) != null) {
                    this.frg.getChartView().invalidate();
                    this.frg.showUsageTime(this.frg.getSharedViewModel().listKeys());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Long time = (Long) value;
                this.frg.showUsageTime(time);
                return Unit.INSTANCE;
            }
            default: {
                // The argument must be a non-null Boolean or the unboxing fails; false sets the
                // bar to GONE, so it takes no layout space.
                final boolean loading = ((Boolean) value).booleanValue();
                ((ProgressBar) this.frg.loadingView.getValue(this.frg, UsageTimeLineChartFrg.viewProperties[4])).setVisibility(loading ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
        }
    }
}
