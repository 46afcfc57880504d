/*
 * Click on a usage chart page's "more data" button (shown when the chart has data up to its left
 * edge and the tracked history is longer than the loaded weeks): loads one more week.
 * Kind 1: UsageChartFragment3 (its UsageLoaderCallbacks goes back pageIndex * 7 days and notices
 * when a longer range found nothing new).
 */
package unnamed;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public RetryClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UsageChartFragment3 page = (UsageChartFragment3) target;
        page.pageIndex++;
        page.dataButton.setVisibility(View.GONE);
        page.loadData(true, false);
    }
}
