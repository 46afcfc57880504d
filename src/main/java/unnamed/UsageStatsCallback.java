/*
 * A callback for a DailyCategoryUsageCard whose type chooses the action. Type 0 takes a Boolean
 * and shows or removes the card's progress bar. Any other type takes a UsageAggregator and passes
 * one copied entry per key, together with the key list, to the card's mini usage chart.
 */
package unnamed;

import android.widget.ProgressBar;

import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;

import java.util.ArrayList;
import java.util.List;

public final class UsageStatsCallback implements dh {
    public final int type;
    public final DailyCategoryUsageCard card;

    public UsageStatsCallback(DailyCategoryUsageCard dailyCategoryUsageCard, int i) {
        this.type = i;
        this.card = dailyCategoryUsageCard;
    }

    @Override
    public final Object invoke(Object obj) {
        des unit = des.欞;
        DailyCategoryUsageCard dailyCategoryUsageCard = this.card;
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                ((ProgressBar) dailyCategoryUsageCard.progressView.驤(dailyCategoryUsageCard, DailyCategoryUsageCard.delegatedProperties[2])).setVisibility(bool.booleanValue() ? 0 : 8);
                return unit;

            default:
                UsageAggregator usageAggregator = (UsageAggregator) obj;
                CardPool cardPool = DailyCategoryUsageCard.pool;
                // A null aggregator leaves the chart showing its previous data.
                if (usageAggregator != null) {
                    List listKeys = usageAggregator.listKeys();
                    ArrayList arrayList = new ArrayList();
                    for (Number number : (List<Number>) listKeys) {
                        // Entries are added in key order, so position i of the data matches
                        // position i of listKeys.
                        arrayList.add(usageAggregator.copyEntry(number.longValue()));
                    }
                    ((MiniCategoryUsageChartView) dailyCategoryUsageCard.usageChartView.驤(dailyCategoryUsageCard, DailyCategoryUsageCard.delegatedProperties[1])).setCategoryData(arrayList, listKeys);
                }
                return unit;
        }
    }
}
