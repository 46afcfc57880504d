/*
 * Supplies values from the fragment's host activity: kind 0 gives its default ViewModel provider
 * factory, any other kind the activity itself.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg;
import kotlin.jvm.functions.Function0;

public final class TimeLineChartLambda implements Function0
{
    public final byte kind;
    public final UsageTimeLineChartFrg fragment;

    @Override
    public final Object invoke() {
        final androidx.fragment.app.Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // requireActivity throws IllegalStateException when the fragment is detached, so
                // invoke only while attached.
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            }
            default: {
                return fragment.requireActivity();
            }
        }
    }

    public TimeLineChartLambda(final UsageTimeLineChartFrg fragment, final byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
