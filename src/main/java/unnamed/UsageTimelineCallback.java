/*
 * A Function1 that does one of three things depending on kind. Kind 0 ignores its argument and,
 * once the log view model's usage cache holds a value, redraws the chart and shows usage time for
 * the selected range. Kind 1 shows usage time for its Long argument. Any other kind reads a
 * Boolean and toggles the loading ProgressBar. Every kind returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.widget.ProgressBar;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg;
import kotlin.reflect.KProperty;
import kotlin.Unit;

public final class UsageTimelineCallback implements Function1 {
    public final byte kind;
    public final UsageTimeLineChartFrg fragment;

    public UsageTimelineCallback(UsageTimeLineChartFrg frg, byte kind) {
        this.kind = kind;
        this.fragment = frg;
    }

    @Override
    public final Object invoke(Object o) {
        byte id = this.kind;
        Unit unit = Unit.INSTANCE;
        UsageTimeLineChartFrg current = this.fragment;
        switch (id) {
            case 0:

                if(current.getLogViewModel().usageCacheLive.getValue() != null) {
                    current.getM_vChart().invalidate();
                    current.showUsageTime(current.getRangeViewModel().getSelectedTime());
                }

                return unit;

            case 1:
                Long since = (Long)o;
                current.showUsageTime(since);
                return unit;

            default:
                Boolean isLoading = (Boolean)o;
                ProgressBar bar = (ProgressBar)current.vLoading.getValue(current, UsageTimeLineChartFrg.viewProperties[4]);

                // 0 and 8 are View.VISIBLE and View.GONE, so a finished load removes the bar from
                // the layout.
                int visible = isLoading.booleanValue() ? 0 : 8;
                bar.setVisibility(visible);
                return unit;
        }
    }
}
