/*
 * Lazily supplies objects from the fragment's host activity. Type 0 gives its default ViewModel
 * factory, and any other value gives the activity itself. requireActivity throws if the fragment
 * is not attached when invoke runs.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg;
import kotlin.jvm.functions.Function0;

public final class UsageTimeBarChartProvider implements Function0 {
    public final byte type;
    public final UsageTimeBarChartFrg fragment;

    public UsageTimeBarChartProvider(UsageTimeBarChartFrg frg, byte b) {
        this.type = b;
        this.fragment = frg;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment.requireActivity();
        }
    }
}
