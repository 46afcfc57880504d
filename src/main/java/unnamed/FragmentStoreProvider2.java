/*
 * Supplies, on demand, either the ViewModelStore or the default creation extras for a MapFrg,
 * picked by caseIndex.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;

public final class FragmentStoreProvider2 extends FunctionBase implements FactoryProvider {
    public final int caseIndex;
    public final MapFrg frag;

    public FragmentStoreProvider2(MapFrg mapFrg, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.frag = mapFrg;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.frag;
        switch (this.caseIndex) {
            case 0:
                // Both cases read from the object that fragment.requireActivity() returns rather than from the
                // fragment itself; any index other than 0 gives the extras.
                return fragment.requireActivity().getViewModelStore();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
