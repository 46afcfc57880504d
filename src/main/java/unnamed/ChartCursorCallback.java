/*
 * GestureListener of a usage chart page, chosen by kind. Kind 1 (DayUsageFrg's hour chart): when
 * the chart cursor comes to rest, the circle shows the hour bar it points at (the nearest hour, the
 * one a tap on the circle opens): its value (ChartView.describeAt) and, above it, that hour and what
 * is counted - notifications (mode 10), phone checks (mode 20) or usage time of all apps / of the
 * app - as ModeDispatcher kind 19 does for the day/week/month chart. Other users of this name add
 * their kinds here.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;

public final class ChartCursorCallback implements GestureListener {
    public final int kind;
    public final Object target;

    public ChartCursorCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCursorMoved(long time) {
        DayUsageFrg frg = (DayUsageFrg) this.target;
        Context context = frg.getActivity();
        if (context == null || frg.chartView == null || time == 0L) {
            return;
        }
        // the hour bar the time points at (the nearest hour start), as a tap on the circle opens it
        long slotStart = DateSizeUtils.roundUpToHalfHour(time);
        String range = DateSizeUtils.formatTimeRange(context, slotStart, slotStart + 3600000L, false);
        String values = frg.chartView.describeAt(slotStart, true);
        int mode = frg.getMode();
        String what;
        if (mode == 10) {
            what = context.getString(R.string.notification_times_desc);
        } else if (mode == 20) {
            what = context.getString(R.string.checky_times_desc);
        } else if (frg.getPackageName() == null) {
            what = context.getString(R.string.usage_apps_time_desc);
        } else {
            what = context.getString(R.string.usage_app_time_desc, context.getString(R.string.app));
        }
        frg.countDesc.setText(StringUtils2.concat3(range, ", ", what));
        if (mode == 10 || mode == 20) {
            frg.countView.setText(values);
        } else {
            // Tabs separate the parts of a time span: newlines become spaces, tabs line breaks.
            String text = values.indexOf('\t') != -1 ? values.replace('\n', ' ').replace('\t', '\n') : values;
            frg.countView.setText(text, TextView.BufferType.SPANNABLE);
            CountFormatter.applyStyle(frg.countView, true, true);
        }
    }
}
