/*
 * Supplies the host activity's ViewModelStore when kind is 0 and its default view model creation
 * extras otherwise; requireActivity throws IllegalStateException if the fragment is not attached
 * to an activity.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class ViewModelStoreProvider extends FunctionBase implements FactoryProvider {
    public final int kind;
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
        Fragment fragment = this.fragment;
        return fragment.requireActivity().getViewModelStore();
    }
}
