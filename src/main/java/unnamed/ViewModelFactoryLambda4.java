/*
 * Zero-argument producer that returns the default ViewModel provider factory of the activity
 * hosting the given AppsListFrg; requireActivity throws if the fragment is not attached.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.loc.ui.AppsListFrg;

public final class ViewModelFactoryLambda4 extends FunctionBase implements FactoryProvider {
    public final AppsListFrg fragment;

    public ViewModelFactoryLambda4(AppsListFrg fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
