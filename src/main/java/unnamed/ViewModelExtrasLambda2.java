/*
 * Supplies the CreationExtras to use for a lazily resolved ViewModelStoreOwner when building view
 * models.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelExtrasLambda2 extends FunctionBase implements FactoryProvider {
    public final LazyValue ownerLazy;

    public ViewModelExtrasLambda2(final LazyValue ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // Reading the lazy value here resolves the owner on the first call.
        final ViewModelStoreOwner value = (ViewModelStoreOwner)this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        if (value instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory)value;
        }
        else {
            hasDefaultViewModelProviderFactory = null;
        }
        // An owner that provides a default factory contributes its own extras. Any other owner,
        // including null, gets the empty extras instead, because instanceof is false for null.
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
