/*
 * Store and extras producers of a `by viewModels()` delegate over a lazily resolved owner: even kinds
 * (10, 12) give the owner's ViewModelStore, odd kinds (11, 13) its default creation extras (empty when
 * the owner has no defaults). (ProviderKeyWrapper, outside the build, names an unrelated interface so.)
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ProviderAccessor implements Function0 {
    public final Lazy ownerLazy;
    public final byte kind;

    public ProviderAccessor(Lazy ownerLazy, byte kind) {
        this.ownerLazy = ownerLazy;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Object owner = this.ownerLazy.getValue();
        if ((this.kind & 1) == 0) {
            return ((ViewModelStoreOwner) owner).getViewModelStore();
        }
        return owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }
}
