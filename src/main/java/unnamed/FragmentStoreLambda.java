/*
 * Supplies, by index, the values a view-model lazy needs from the activity of a ChartViewModel
 * owner: 0 gives the activity's ViewModelStore, 1 its default creation extras, and any other index
 * the owner itself.
 */
package unnamed;

public final class FragmentStoreLambda extends FunctionBase implements FactoryProvider {
    public final int index;
    public final ChartViewModel owner;

    public FragmentStoreLambda(final ChartViewModel owner, final int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object value;
        switch (this.index) {
            case 1: {
                // requireActivity throws when the owner is not attached, so this must run only
                // while it is.
                value = this.owner.requireActivity().getDefaultViewModelCreationExtras();
                return value;
            }
            case 0: {
                value = this.owner.requireActivity().getViewModelStore();
                return value;
            }
            default: {
                value = this.owner;
                return value;
            }
        }
    }
}
