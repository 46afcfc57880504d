/*
 * Returns one piece of the AiDailySummaryWnd view model setup chosen by type: 0 gives the default
 * factory, 1 gives the view model store, and any other value gives the default creation extras.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;

public final class ViewModelOwnerSupplier implements CloseBlock {
    public final byte type;
    public final AiDailySummaryWnd owner;

    public ViewModelOwnerSupplier(AiDailySummaryWnd activity, byte b) {
        this.type = b;
        this.owner = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return owner.getDefaultViewModelProviderFactory();
            case 1:
                return owner.getViewModelStore();
            default:
                return owner.getDefaultViewModelCreationExtras();
        }
    }
}
