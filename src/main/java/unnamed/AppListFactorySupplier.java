/*
 * Returns the app list activity's default ViewModel provider factory, asking the activity again on
 * every invoke instead of caching it.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

/**
 * Supplies the default ViewModel factory of the app list activity.
 */
public final class AppListFactorySupplier implements FactoryProvider {
    public final AppListWnd activity;

    public AppListFactorySupplier(AppListWnd activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
