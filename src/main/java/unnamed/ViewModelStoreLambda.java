/*
 * Lazily supplies an object taken from what fragment.鱌() returns, chosen by index: 0 gives its
 * ViewModelStore, and any other value gives its default creation extras. The call is made on every
 * invoke, so nothing is cached here.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final int index;
    public final LocationUsageLogFragment fragment;

    public ViewModelStoreLambda(LocationUsageLogFragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = index;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
