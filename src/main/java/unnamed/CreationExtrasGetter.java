/*
 * Supplies ViewModel creation extras for an owner held in a lazy value, resolving the owner only
 * when invoke runs. If the owner offers a default factory, its default extras are returned;
 * otherwise CreationExtras.Empty is returned.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasGetter extends FunctionBase implements FactoryProvider {
    public final LazyValue storeProvider;
    public CreationExtrasGetter(LazyValue lazyValue) {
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
