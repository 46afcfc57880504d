/*
 * Lazy provider tied to a fragment. The type byte chosen at construction decides what invoke
 * returns.
 */
package unnamed;

public final class FragmentProvider implements CloseBlock {

    public FragmentProvider(StackedBarFragment stackedBarFragment, byte b) {
        this.type = b;
        this.fragment = stackedBarFragment;
    }

    public final byte type;
    public final StackedBarFragment fragment;

    @Override
    public final Object invoke() {
        // Type 0 returns the view model store of the fragment returned by fragment.鱠(), type 1
        // returns that fragment's default creation extras, and any other type returns the fragment
        // itself.
        switch (type) {
            case 0:
                return fragment.鱠().getViewModelStore();
            case 1:
                return fragment.鱠().getDefaultViewModelCreationExtras();
            default:
                return fragment;
        }
    }

}
