/*
 * Preference page for automatic email reports. In ؤ it sets the checkbox from
 * PrefWnd.isAutoEmailEnabled and fills a summary line, which is hidden whenever it has no text.
 * onViewCreated sets the title. The send action hands a MenuTask of kind 8 to
 * DateSizeUtils.runWithUnlock.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class AutoEmailPrefFragment extends PrefFragmentBase {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void ؤ() {
        super.ؤ();
        Context context = 鸕();
        boolean enabled = PrefWnd.isAutoEmailEnabled();
        // The views are read through PropertyRef entries of PrefFragmentBase.colors. Here index 1
        // is the checkbox and index 2 is the summary; onViewCreated uses index 0 for the title.
        PropertyRef[] properties = PrefFragmentBase.colors;
        PropertyRef checkBoxProperty = properties[1];
        ((CheckBox) this.checkBoxDelegate.getValue(this, checkBoxProperty)).setChecked(enabled);
        PropertyRef summaryProperty = properties[2];
        TextView textView = (TextView) this.summaryDelegate.getValue(this, summaryProperty);
        String lastSent = null;
        // When auto email is disabled, the summary stays null and is hidden. When it is enabled, a
        // non-blank "le" string from the "summary_to_be_send" store wins. Otherwise a nonzero
        // getLastSentMax timestamp is formatted into R.string.last_sent_time, and a zero timestamp
        // leaves the summary null.
        if (enabled) {
            String pending = BillingClientHolder.getStore(context, "summary_to_be_send").getString("le");
            if (pending != null && !StringUtils3.isBlank(pending)) {
                lastSent = pending;
            } else {
                long timestamp = PrefWnd.getLastSentMax();
                if (timestamp != 0L) {
                    lastSent = context.getString(R.string.last_sent_time, DateUtils.formatDateTime(context, timestamp, 524309));
                }
            }
        }
        textView.setText(lastSent);
        // 8 is View.GONE, so an empty summary takes no space in the layout.
        textView.setVisibility(lastSent == null ? 8 : View.VISIBLE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PropertyRef titleProperty = PrefFragmentBase.colors[0];
        ((TextView) this.titleDelegate.getValue(this, titleProperty)).setText(ك(R.string.pref_auto_email_title));
    }

    @Override
    public final void onSendClick() {
        Context context = 鸕();
        String tag = PrefWnd.TAG;
        DateSizeUtils.runWithUnlock(context, new MenuTask(context, 8));
    }
}
