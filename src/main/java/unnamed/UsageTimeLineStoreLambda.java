/*
 * Gives UsageTimeLineChartFrg the view-model inputs from its host activity: index 0 returns the
 * activity's ViewModelStore and any other index its default creation extras, so the view model
 * lives in the activity's store.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg;

public final class UsageTimeLineStoreLambda extends FunctionBase implements FactoryProvider {
    public final int index;
    public final UsageTimeLineChartFrg frg;

    public UsageTimeLineStoreLambda(final UsageTimeLineChartFrg frg, final int index) {
        super(0);
        this.index = index;
        this.frg = frg;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws if the fragment is detached when the lazy is first read.
        if (this.index != 0) {
            return this.frg.requireActivity()
                    .getDefaultViewModelCreationExtras();
        }
        return this.frg.requireActivity()
                .getViewModelStore();
    }
}
