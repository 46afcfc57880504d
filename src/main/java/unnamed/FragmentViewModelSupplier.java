/*
 * Supplies one of three view-model objects from the fragment returned by 鱠() on AppsListFrg, with
 * the kind byte choosing which one. It reads through 鱠() on every call and holds nothing itself,
 * so each result reflects the state at call time.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.loc.ui.AppsListFrg;
import kotlin.jvm.functions.Function0;

public final class FragmentViewModelSupplier implements Function0 {
    public final byte kind;
    public final AppsListFrg fragment;

    public FragmentViewModelSupplier(AppsListFrg appsListFrg, byte b) {
        this.kind = b;
        this.fragment = appsListFrg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 gives the store, kind 1 the creation extras, and any other kind the provider
            // factory.
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
