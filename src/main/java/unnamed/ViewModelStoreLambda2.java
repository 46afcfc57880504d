/*
 * Supplies view-model plumbing for a UsageTimeBarChartFrg from its activity (requireActivity()):
 * index 0 yields the ViewModelStore, and any other index yields the default CreationExtras.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg;

public final class ViewModelStoreLambda2 extends FunctionBase implements FactoryProvider {
    public final UsageTimeBarChartFrg frg;
    public final int index;

    public ViewModelStoreLambda2(UsageTimeBarChartFrg usageTimeBarChartFrg, int index) {
        super(0);
        this.index = index;
        this.frg = usageTimeBarChartFrg;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = frg;
        // Any index other than 0 falls through to the extras branch.
        switch (this.index) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
