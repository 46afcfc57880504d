/*
 * Producer bound to one heatmap fragment whose result depends on a selector fixed at construction;
 * the store and the creation extras are both read from the fragment's activity (requireActivity()), at
 * the moment invoke runs.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;

public final class HeatmapViewModelStoreLambda extends FunctionBase implements Producer {
    public final DailyUsageHeatmapFrg fragment;
    public final int selector;

    public HeatmapViewModelStoreLambda(DailyUsageHeatmapFrg fragment, int selector) {
        super(0);
        this.selector = selector;
        this.fragment = fragment;
    }

    // selector 0: view model store, 1: creation extras, otherwise the fragment itself
    @Override
    public final Object invoke() {
        DailyUsageHeatmapFrg fragment = this.fragment;
        switch (selector) {
            case 0:
               return fragment.requireActivity().getViewModelStore();
            case 1:
               return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
		// Any selector other than 0 or 1 falls through to here, so an unexpected selector yields
		// the fragment without an error.
		return fragment;
    }
}
