/*
 * Click handler for a TestGmailWnd window whose action code picks the response. Action 0 builds a
 * summary report for yesterday at noon and loads it as HTML into the window's web view. Any other
 * action hands the window to AutoEmailHelper with false.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.lorsaza.gphone.uninstaller.rp.TestGmailWnd;

import java.util.Calendar;

public final class ShowSummaryClickListener implements View.OnClickListener {
    public final int action;
    public final TestGmailWnd window;

    public ShowSummaryClickListener(TestGmailWnd testGmailWnd, int action) {
        this.action = action;
        this.window = testGmailWnd;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TestGmailWnd testGmailWnd = this.window;
                long currentTimeMillis = System.currentTimeMillis();
                Calendar calendar = DateSizeUtils.getCalendar();
                calendar.setTimeInMillis(currentTimeMillis);
                // Yesterday at noon
                calendar.add(6, -1);
                // Field 6 above is DAY_OF_YEAR, so the step back crosses month and year
                // boundaries; 11 and 12 are HOUR_OF_DAY and MINUTE, giving 12:00 on that day.
                calendar.set(11, 12);
                calendar.set(12, 0);
                // Fields 13 and 14, SECOND and MILLISECOND in Calendar, are passed with 0 along
                // with the calendar.
                CharSequence report = UsageReportHelper.buildSummaryReport(testGmailWnd, StringUtils2.setFields(calendar, 13, 0, 14, 0));
                // toString drops the builder's spans, so only plain text is loaded, as UTF-8 HTML
                // with no base URL or history URL.
                testGmailWnd.webView.loadDataWithBaseURL(null, ((SpannableStringBuilder) report).toString(), "text/html", "UTF-8", null);
                return;
            default:
                AutoEmailHelper.showGmailAuthFragment(this.window, false);
                return;
        }
    }
}
