/*
 * Resolves a ViewModelStoreOwner lazily and returns its default creation extras. If the owner does
 * not supply a default factory, it returns the empty extras instead, so callers always get a
 * CreationExtras object.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProducer extends FunctionBase implements FactoryProvider {
    public final LazyValue ownerProducer;

    public CreationExtrasProducer(LazyValue lazyValue) {
        super(0);
        this.ownerProducer = lazyValue;
    }

    @Override
    public final Object invoke() {
        // The lazy value is read on every invoke rather than cached here.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerProducer.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        }
        // Still null when the owner lacks the interface or is itself null, since instanceof is
        // false for null.
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
