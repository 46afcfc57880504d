/*
 * Returns the held AppListWnd's default view-model provider factory on every invoke call, without
 * caching it.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

public final class ViewModelFactoryProvider3 implements FactoryProvider {
    public final AppListWnd wnd;

    public ViewModelFactoryProvider3(AppListWnd wnd) {
        this.wnd = wnd;
    }

    @Override // unnamed.FactoryProvider
    public final Object invoke() {
        return wnd.getDefaultViewModelProviderFactory();
    }
}
