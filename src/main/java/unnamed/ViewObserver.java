/*
 * DailyCategoryUsageCard's observers of its view model: kind 0 takes the (days, per-day category
 * series) pair of dataLiveData into the card's MiniCategoryUsageChartView; kind 1 shows the card's
 * progress bar while usageLiveData says a load is running.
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

public final class ViewObserver implements Function1<Object, Unit> {
    public final DailyCategoryUsageCard card;
    public final int kind;

    public ViewObserver(DailyCategoryUsageCard card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (value == null || card.getView() == null) {
            return Unit.INSTANCE;
        }
        if (kind == 0) {
            show(kind, value, (MiniCategoryUsageChartView) card.usageChartView.getValue(card, DailyCategoryUsageCard.viewProperties[1]), null);
        } else {
            show(kind, value, null, (ProgressBar) card.progressView.getValue(card, DailyCategoryUsageCard.viewProperties[2]));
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
