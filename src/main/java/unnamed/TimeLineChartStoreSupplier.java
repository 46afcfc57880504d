/*
 * Lazily supplies view-model plumbing for UsageTimeLineChartFrg: type 0 returns the view-model
 * store of the object from 鱠(), and any other type returns that object's default creation extras.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg;
import kotlin.jvm.functions.Function0;

public final class TimeLineChartStoreSupplier implements Function0 {
    public final byte type;
    public final UsageTimeLineChartFrg fragment;

    public TimeLineChartStoreSupplier(UsageTimeLineChartFrg fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch(type){
            case 0: {
                return this.fragment.requireActivity().getViewModelStore();
            }

            default: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
        }
    }
}
