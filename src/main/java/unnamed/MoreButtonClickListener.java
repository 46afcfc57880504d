/*
 * The "more" button of a paged log page, chosen by kind. Kind 1 (ActivityLogFragment): one more
 * week of the log (pageNumber + 1) is loaded; the button hides until the end is reached again.
 * Kind 0 (UsageLogChartFragment2's bar chart): one more week (page + 1) is loaded.
 */
package unnamed;

import android.view.View;

public final class MoreButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MoreButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // UsageLogChartFragment2: one more week of the chart (page + 1).
                UsageLogChartFragment2 chartPage = (UsageLogChartFragment2) this.target;
                chartPage.page++;
                chartPage.moreButton.setVisibility(View.GONE);
                chartPage.loadUsageLog(true, false);
                return;
            }
            case 1: {
                ActivityLogFragment page = (ActivityLogFragment) this.target;
                page.pageNumber++;
                page.moreButton.setVisibility(View.GONE);
                page.loadData(true, false);
                return;
            }
            default:
                throw new IllegalStateException("MoreButtonClickListener: kind " + this.kind + " not written");
        }
    }
}
