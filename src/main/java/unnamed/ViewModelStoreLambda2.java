/*
 * Supplies view-model plumbing for a UsageTimeBarChartFrg from the object its 鱌 method returns:
 * index 0 yields the ViewModelStore, and any other index yields the default CreationExtras.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg;

public final class ViewModelStoreLambda2 extends FunctionBase implements ProducerFunction {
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
                return fragment.鱌().getViewModelStore();
            default:
                return fragment.鱌().getDefaultViewModelCreationExtras();
        }
    }
}
