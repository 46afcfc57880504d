/*
 * Observers of HistoryCard's state (Function1, wrapped by ObserverWrapper kind 7), by kind.
 * Kind 0 (stateLive: the week's usage per hour slot, a LongCache or null): the heatmap shows the
 * seven days up to the card's day with those slots, and the average line the average usage per
 * day. Kind 1 (rangeLive: null while loading, the loaded day when done): the progress shows while
 * loading and the heatmap when done.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageHeatmapView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardObserverCallback implements Function1<Object, Object> {
    public final HistoryCard card;
    public final int kind;

    public CardObserverCallback(HistoryCard card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        HistoryCard card = this.card;
        Context context = card.getContext();
        if (context == null || card.getView() == null) {
            return Unit.INSTANCE;
        }
        MiniUsageHeatmapView heatmap = (MiniUsageHeatmapView) card.usageHeatmapView$delegate.getValue(card, HistoryCard.PROPERTIES[1]);
        ProgressBar progress = (ProgressBar) card.progressView$delegate.getValue(card, HistoryCard.PROPERTIES[3]);
        switch (kind) {
            case 0: {
                LongCache cache = (LongCache) value;
                long day = card.viewModel.timestamp;
                ArrayList<Long> days = new ArrayList<>(7);
                for (int i = 6; i >= 0; i--) {
                    days.add(DateSizeUtils.startOfDay(DateSizeUtils.addDays(-i, day)));
                }
                long total = 0L;
                if (cache != null) {
                    for (int i = 0; i < cache.store.size(); i++) {
                        total += cache.store.valueAt(i);
                    }
                }
                heatmap.setData(days, cache != null ? cache.durationsByHour : null, cache != null ? cache.averageDuration : 0L);
                card.getAverageView().setText(String.format(Locale.getDefault(), "%s %s", context.getString(R.string.average),
                        DateUtil.formatElapsedSpan(context, total / 7, 1, 2)));
                return Unit.INSTANCE;
            }
            default: {
                boolean loading = value == null;
                progress.setVisibility(loading ? View.VISIBLE : View.GONE);
                heatmap.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
                return Unit.INSTANCE;
            }
        }
    }
}
