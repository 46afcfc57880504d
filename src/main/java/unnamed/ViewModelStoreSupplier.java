/*
 * Gives a ListFrg the ViewModelStore (kind 0) or default creation extras (other kinds) of its
 * hosting activity. requireActivity throws IllegalStateException if the fragment is not attached
 * when invoked.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreSupplier implements Function0 {
    public final byte kind;
    public final ListFrg fragment;


    public ViewModelStoreSupplier(ListFrg fragment, byte kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ListFrg fragment = this.fragment;
        switch (kind) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();


        }
    }
}
