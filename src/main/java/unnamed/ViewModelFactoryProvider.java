/*
 * Lazily supplies the edit window's default ViewModel provider factory.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;

public final class ViewModelFactoryProvider implements FactoryProvider {
    public final EditAppCategory2Wnd editWnd;

    public ViewModelFactoryProvider(EditAppCategory2Wnd wnd) {
        super();
        this.editWnd = wnd;
    }

    @Override
    public final Object invoke() {
        // The window is asked each time invoke runs; nothing is cached here.
        return this.editWnd.getDefaultViewModelProviderFactory();
    }
}
