/*
 * Background task that reads the main or the background log through the target AppLogFrg and shows
 * it in the fragment's text view. onPreExecute picks which log and shows a waiting message.
 * doInBackground builds a report framed by ===========, and onPostExecute caches the report in log
 * and displays it.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;

public final class AppLogLoader extends BackgroundTask<Object, Void, String> {
    public static final String ARG_MAIN_LOG = AppLogLoader.class.getName().concat(".ml");
    public boolean mainLog = true;
    public String log;

    /**
     * A null message means still loading and an empty one means no log. Any other text is shown,
     * and 300 ms later the scroll view runs TaskRunner(26, frg).
     */
    public final void showLog(String msg) {
        AppLogFrg frg = (AppLogFrg) findTarget(true);
        if (frg != null) {
            TextView view = frg.logView;
            if (view != null) {
                if (msg == null) {
                    view.setText(R.string.bl_waiting);
                } else if (msg.length() == 0) {
                    view.setText(R.string.bl_pref_no_app_log);
                } else {
                    view.setText(msg);
                    View scroll = frg.scrollView;
                    if (scroll != null) {
                        scroll.postDelayed(new TaskRunner(26, frg), 300);
                    }
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        this.log = null;
        BaseBundle b = ي;
        // With no arguments bundle the main log is read. With a bundle, a missing key keeps the
        // current mainLog value.
        boolean value = b != null ? b.getBoolean(ARG_MAIN_LOG, this.mainLog) : true;
        this.mainLog = value;
        showLog(null);
    }

    @Override
    public final void onPostExecute(Object param) {
        String logText = (String) param;
        // A null result, which is what a missing fragment produces, becomes "" so the no-log text
        // replaces the waiting text.
        if (logText == null) {
            logText = "";
        }
        this.log = logText;
        showLog(logText);
    }

    @Override
    public final void onCancelled() {
        finish();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        AppLogFrg frg = (AppLogFrg) findTarget(true);
        if (frg == null) {
            return null;
        }
        Context ctx = 鸕();
        StringBuilder sb = new StringBuilder(1024);
        if (this.mainLog) {
            String log = frg.readMainLog(ctx);
            sb.append("main\n===========\n");
            // An empty log is replaced by the no-log string plus a newline, so the closing
            // separator still starts on its own line.
            if (log.length() == 0) {
                sb.append(ك(R.string.bl_pref_no_app_log));
                sb.append((char) 10);
            } else {
                sb.append(log);
            }
        } else {
            String log = frg.readBackgroundLog(ctx);
            sb.append("bg\n===========\n");
            if (log == null || log.length() == 0) {
                sb.append(ك(R.string.bl_pref_no_app_log));
                sb.append((char) 10);
            } else {
                sb.append(log);
            }
        }
        sb.append("===========");
        return sb.toString();
    }
}
