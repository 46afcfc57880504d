/*
 * FactoryProvider that, on each invoke, returns the default ViewModel provider factory of the
 * EditAppCategory2Wnd it was built with.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;

public final class WndFactoryLambda  implements FactoryProvider {

    public final EditAppCategory2Wnd wnd;

    @Override
    public final Object invoke(){
        return wnd.getDefaultViewModelProviderFactory();
    }

    public WndFactoryLambda(EditAppCategory2Wnd editappcategory2wnd) {
        wnd = editappcategory2wnd;
    }



}
