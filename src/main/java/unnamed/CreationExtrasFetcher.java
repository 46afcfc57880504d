/*
 * Returns ViewModel creation extras for an owner held in a lazy value, resolved only when invoke
 * runs. An owner with a default factory gives its default extras; any other owner gives
 * CreationExtras.Empty.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasFetcher extends FunctionBase implements FactoryProvider {
    public final LazyValue storeProvider;
    public CreationExtrasFetcher(LazyValue lazyValue) {
        super(0);
        this.storeProvider = lazyValue;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.storeProvider.getValue();
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factory != null) {
            return factory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
