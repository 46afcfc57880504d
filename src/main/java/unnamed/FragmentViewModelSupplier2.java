/*
 * Supplies one of two ViewModel inputs from the activity returned by the fragment's requireActivity(), chosen by
 * kind. Kind 0 yields its ViewModelStore and any other value its default creation extras. The
 * value is fetched afresh on each invoke call.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;

public final class FragmentViewModelSupplier2 extends FunctionBase implements FactoryProvider {
    public final int kind;
    public final PercentageChartFrg fragment;

    @Override
    public final Object invoke() {
        int i = this.kind;
        PercentageChartFrg percentageChartFrg = this.fragment;
        switch (i) {
            case 0:
                return percentageChartFrg.requireActivity().getViewModelStore();
            default:
                return percentageChartFrg.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    public FragmentViewModelSupplier2(PercentageChartFrg percentageChartFrg, int i) {
        super(0);
        this.kind = i;
        this.fragment = percentageChartFrg;
    }
}
