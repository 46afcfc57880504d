/*
 * Supplies the CreationExtras used to build a ViewModel. Each invoke resolves the lazily held
 * owner again. If that owner implements HasDefaultViewModelProviderFactory, its default extras are
 * returned. Any other owner gets CreationExtras.Empty, so a usable value is always produced.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultCreationExtrasProvider extends FunctionBase implements FactoryProvider {
    public final LazyValue ownerProvider;

    public DefaultCreationExtrasProvider(LazyValue lazyValue) {
        super(0);
        this.ownerProvider = lazyValue;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerProvider.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
