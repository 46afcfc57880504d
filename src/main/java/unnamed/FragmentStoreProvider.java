/*
 * Supplies ViewModel plumbing from the host activity of an AppsListFrg: kind 0 gives its
 * ViewModelStore, and any other kind gives its default CreationExtras.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.loc.ui.AppsListFrg;

public final class FragmentStoreProvider extends FunctionBase implements FactoryProvider {
    public final int kind;
    public final AppsListFrg fragment;

    public FragmentStoreProvider(AppsListFrg appsListFrg, int i) {
        super(0);
        this.kind = i;
        this.fragment = appsListFrg;
    }

    @Override // unnamed.FactoryProvider
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is detached, so invoke
        // must run while it is attached. ViewModels built from these values are scoped to the
        // activity, not the fragment.
        Fragment frg = this.fragment;
        switch (this.kind) {
            case 0:
                return frg.requireActivity().getViewModelStore();
            default:
                return frg.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
