/*
 * Observers of UsageCardFragment2's model (Function1, wrapped by ObserverAdapter kind 6), by
 * selector, as DashboardCardFragment's ChartBinder does for its card. Selector 0 (stateData, the
 * model's loading flag): the progress shows while loading. Selector 1 (statusLiveData: the week's
 * TimedItems, or null when nothing could be read): the heatmap shows the days with their usage
 * slots; null hides it.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.lorsaza.gphone.uninstaller.comm.MiniUsageHeatmapView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardObserver implements Function1<Object, Object> {
    public final UsageCardFragment2 card;
    public final byte selector;

    public CardObserver(UsageCardFragment2 card, byte selector) {
        this.card = card;
        this.selector = selector;
    }

    @Override
    public Object invoke(Object value) {
        if (card.getView() == null) {
            return Unit.INSTANCE;
        }
        if (selector == 0) {
            ProgressBar progress = (ProgressBar) card.progressProp.getValue(card, UsageCardFragment2.propertyRefs[3]);
            progress.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }
        MiniUsageHeatmapView heatmap = (MiniUsageHeatmapView) card.heatmapProp.getValue(card, UsageCardFragment2.propertyRefs[1]);
        TimedItems week = (TimedItems) value;
        heatmap.setVisibility(week == null ? View.INVISIBLE : View.VISIBLE);
        if (week != null) {
            heatmap.setData(week.itemsList, week.items, week.timestamp);
        }
        return Unit.INSTANCE;
    }
}
