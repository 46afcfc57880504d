/*
 * CategoryUsageFragment's observers of its view model:
 * kind 0 takes the (days, series) pair of timeValue into the card's chart, kind 1 shows the progress bar while
 * pendingLoad says a load runs.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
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
            show(kind, value,
                    kind == 0 ? (MiniCategoryUsageChartView) fragment.categoryUsageChartDelegate.getValue(fragment, CategoryUsageFragment.delegatedProperties[1]) : null,
                    kind == 0 ? null : (ProgressBar) fragment.progressDelegate.getValue(fragment, CategoryUsageFragment.delegatedProperties[2]));
        }
        return Unit.INSTANCE;
    }

    /** Kind 0: the (days, series) pair into the chart; else the loading flag on the progress bar. */
    public static void show(int kind, Object value, MiniCategoryUsageChartView chart, ProgressBar progress) {
        if (kind == 0) {
            Pair data = (Pair) value;
            chart.setData((List) data.getFirst(), (ArrayList) data.getSecond());
        } else {
            progress.setVisibility(((Boolean) value).booleanValue() ? View.VISIBLE : View.GONE);
        }
    }
}
