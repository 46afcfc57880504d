/*
 * One function object serving four TitleSummaryPage callbacks, chosen by action. Action 0 reloads
 * the page, and 1 reloads and may launch a follow-up task. Action 2 sets the title text and any
 * other action sets the summary text. Each returns UnitResult.INSTANCE.
 */
package unnamed;

import android.widget.TextView;

public final class ViewUpdateCallback implements ObjectFunction {
    public final int action;
    public final TitleSummaryPage owner;

    public ViewUpdateCallback(TitleSummaryPage owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        int action = this.action;
        UnitResult result = UnitResult.INSTANCE;
        TitleSummaryPage owner = this.owner;
        switch (action) {
            case 0: {
                Integer level = (Integer) value;
                ActivityTokenHelper helper = TitleSummaryPage.helper;
                owner.reload();
                return result;
            }
            case 1: {
                Boolean completed = (Boolean) value;
                ActivityTokenHelper helper = TitleSummaryPage.helper;
                // The count is read before reload(), so the test below uses the value from before
                // the reload.
                Integer limitValue = (Integer) owner.getWidgetScope().count.getValue();
                owner.reload();
                // Launches TitleSummaryPageTask with argument 1 only when completed is true and
                // the count is exactly 0; a null count just reloads, and a null completed throws
                // while unboxing.
                if (completed && limitValue != null && limitValue.intValue() == 0) {
                    TaskLauncher.launch(owner, new TitleSummaryPageTask(owner, null, 1));
                }
                return result;
            }
            case 2: {
                String titleText = (String) value;
                ActivityTokenHelper helper = TitleSummaryPage.helper;
                TextView textView = owner.getTitleView();
                textView.setText(titleText);
                return result;
            }
            // Any action other than 0, 1 or 2 is taken as the summary update.
            default: {
                String summaryText = (String) value;
                ActivityTokenHelper helper = TitleSummaryPage.helper;
                TextView textView2 = owner.getSummaryView();
                textView2.setText(summaryText);
                return result;
            }
        }
    }
}
