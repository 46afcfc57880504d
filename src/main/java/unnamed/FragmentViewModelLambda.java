package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Supplies view-model parts from the fragment's activity. Kind 0 returns its ViewModelStore; any other
 * kind returns its default creation extras.
 */
public final class FragmentViewModelLambda extends Lambda implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public FragmentViewModelLambda(Fragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 2:
                // the activity's default factory (activity-scoped view models of list pages)
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
