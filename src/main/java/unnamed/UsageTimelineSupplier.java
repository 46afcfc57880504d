/*
 * Lazily supplies one of two objects tied to a UsageTimeLineChartFrg, chosen by kind each time
 * invoke runs.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg;

public final class UsageTimelineSupplier implements FactoryProvider {

    public final int kind;
    public final UsageTimeLineChartFrg fragment;

    public UsageTimelineSupplier(UsageTimeLineChartFrg frg, int i) {
        this.kind = i;
        this.fragment = frg;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment chartFragment = this.fragment;
        // Kind 0 wraps the fragment's 鸕() result in a new TimeLineModelFactory on every call; any
        // other kind returns the fragment's 躘() result directly.
        switch (i) {
            case 0:
                ChartDescriptor[] chartDescriptorArr = UsageTimeLineChartFrg.viewProperties;
                return new TimeLineModelFactory(chartFragment.鸕());
            default:
                ChartDescriptor[] chartDescriptorArr2 = UsageTimeLineChartFrg.viewProperties;
                return chartFragment.躘();
        }
    }
}
