/*
 * Supplies one of two objects for a heatmap fragment on demand; the kind byte given at
 * construction picks which.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;
import kotlin.jvm.functions.Function0;

public final class HeatmapFactory implements Function0 {
    public final byte kind;
    public final DailyUsageHeatmapFrg fragment;

    public HeatmapFactory(DailyUsageHeatmapFrg fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke() {
        byte b = kind;
        // Kind 0 returns the host activity's default ViewModel provider factory, and every other
        // kind returns the activity itself. requireActivity throws if the fragment has no
        // activity.
        switch (b) {
            case 0:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return fragment.requireActivity();
        }
    }
}
