/*
 * Supplies the CreationExtras for building a ViewModel, taken from a store owner obtained through
 * a LazyValue each time invoke runs.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class StoreOwnerExtrasSupplier extends FunctionBase implements FactoryProvider {

    // Instance fields
    public final LazyValue storeOwnerSupplier;

    public StoreOwnerExtrasSupplier(LazyValue storeOwnerSupplier) {
        super(0);
        this.storeOwnerSupplier = storeOwnerSupplier;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.storeOwnerSupplier.getValue();
        HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;

        // An owner without a default factory, such as a plain ViewModelStoreOwner, yields the
        // empty extras rather than null.
        return hasFactory != null ? hasFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
