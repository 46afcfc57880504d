/*
 * Click listener for a test window, whose behaviour is chosen by a stored byte. Index 0 builds a
 * daily usage report as HTML and shows it in the window's WebView. Every other index opens the
 * Gmail auth fragment.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.lorsaza.gphone.uninstaller.rp.TestGmailWnd;

import java.util.Calendar;

public final class GmailTestClickListener implements View.OnClickListener {
    /**
     * Read on each click. Only 0 is treated specially; any other value takes the default branch.
     */
    public final byte valueIndex;
    public final TestGmailWnd wnd;

    public GmailTestClickListener(TestGmailWnd wnd, byte valueIndex) {
        super();
        this.valueIndex = valueIndex;
        this.wnd = wnd;
    }

    @Override
    public final void onClick(View v) {
        TestGmailWnd wnd = this.wnd;
        switch (this.valueIndex) {
            case 0: {
                // Report for yesterday starting at noon.
                Calendar calendar = DateUtil.getCalendarInstance();
                // Starting from the current time, for example 09:30 on March 5, the steps below
                // give March 4 at 12:00, with seconds and milliseconds unchanged until they are
                // passed on. Calendar.add rolls the year back on January 1.
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                calendar.set(Calendar.HOUR_OF_DAY, 12);
                calendar.set(Calendar.MINUTE, 0);
                CharSequence report = UsageReports.buildDailyReport(wnd,
                        StringUtils3.rangeToMillis(calendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0));
                // A null base URL and an explicit text/html type with UTF-8 encoding tell the
                // WebView how to render the report string.
                wnd.webView.loadDataWithBaseURL(null, report.toString(), "text/html",
                        "UTF-8", null);
                return;
            }
            default:
                // Passes false to showGmailAuthFragment for every index other than 0.
                AutoEmailHelper.showGmailAuthFragment(wnd, false);
                return;
        }
    }
}
