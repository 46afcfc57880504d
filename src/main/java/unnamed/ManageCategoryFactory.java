/*
 * Returns the stored window's default view model factory on each invoke call, without caching it.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;

public final class ManageCategoryFactory implements FactoryProvider {
    public final ManageCategoryWnd wnd;

    public ManageCategoryFactory(ManageCategoryWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final Object invoke() {
        return wnd.getDefaultViewModelProviderFactory();
    }
}
