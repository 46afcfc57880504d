/*
 * Lazily supplies pieces of UserTimeModeUsageLogWnd by type: 0 returns a required child view, 1
 * and 4 the view-model store, 3 the default view-model factory, and 2 and every other value the
 * default creation extras.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;

public final class UserTimeModeViewSupplier implements CloseBlock {
    public final byte type;
    public final UserTimeModeUsageLogWnd wnd;

    public UserTimeModeViewSupplier(UserTimeModeUsageLogWnd wnd, byte type) {
        this.type = type;
        this.wnd = wnd;
    }

    @Override
    public final Object invoke() {
        switch(type){
            case 0: {
                return this.wnd.requireView(2131297704);
            }

            case 1: {
                return wnd.getViewModelStore();
            }

            case 2: {
                return wnd.getDefaultViewModelCreationExtras();
            }

            case 3: {
                return wnd.getDefaultViewModelProviderFactory();
            }

            case 4: {
                return wnd.getViewModelStore();
            }

            default: {
                return wnd.getDefaultViewModelCreationExtras();
            }
        }
    }
}
