/*
 * Returns, on each invoke, the default ViewModel factory of the AppSetupWnd it was given.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;

public final class ViewModelFactoryProvider implements FactoryProvider {
    public final AppSetupWnd activity;

    public ViewModelFactoryProvider(AppSetupWnd activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
