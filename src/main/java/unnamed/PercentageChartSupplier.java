/*
 * On each invoke, supplies either the ViewModel factory of the fragment's activity (mode 0) or the
 * activity itself (any other mode).
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;
import kotlin.jvm.functions.Function0;

public final class PercentageChartSupplier implements Function0 {
    public final PercentageChartFrg fragment;
    public final byte mode;

    public PercentageChartSupplier(PercentageChartFrg fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        PercentageChartFrg frg = this.fragment;
        switch (mode) {
            case 0: {
                // requireActivity throws when the fragment is not attached, so invoke must only be
                // called after attachment.
                return frg.requireActivity().getDefaultViewModelProviderFactory();
            }
            default: {
                return frg.requireActivity();
            }
        }
    }
}
