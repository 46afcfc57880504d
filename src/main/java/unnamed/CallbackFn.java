/*
 * CategoryUsageFragment's observers of its view model (the older copy of DailyCategoryUsageCard's ViewObserver):
 * kind 0 takes the (days, series) pair of timeValue into the card's chart, kind 1 shows the progress bar while
 * pendingLoad says a load runs.
 */
package unnamed;

import android.widget.ProgressBar;

import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackFn implements Function1<Object, Unit> {
    public final CategoryUsageFragment fragment;
    public final byte kind;

    public CallbackFn(CategoryUsageFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (value != null && fragment.getView() != null) {
            ViewObserver.show(kind, value,
                    kind == 0 ? (MiniCategoryUsageChartView) fragment.categoryUsageChartDelegate.getValue(fragment, CategoryUsageFragment.delegatedProperties[1]) : null,
                    kind == 0 ? null : (ProgressBar) fragment.progressDelegate.getValue(fragment, CategoryUsageFragment.delegatedProperties[2]));
        }
        return Unit.INSTANCE;
    }
}
