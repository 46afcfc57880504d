/*
 * Returns either the ViewModel store (mode 0) or the default creation extras (any other mode) of
 * whatever owner.requireActivity() returns; the lookup happens anew on every invoke.
 */
package unnamed;

public final class FragmentStoreSupplier extends FunctionBase implements FactoryProvider {
    public final int mode;
    public final CategoryAppsListFrg owner;

    public FragmentStoreSupplier(CategoryAppsListFrg owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return owner.requireActivity().getViewModelStore();
            default:
                return owner.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
