/*
 * Supplies the ViewModel factory for a RestoreUsageFragment whose store owner is resolved lazily.
 * invoke takes the owner from the lazy value and uses that owner's default factory when it offers
 * one. Otherwise it falls back to the fragment's own default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lorsaza.gphone.uninstaller.setup.RestoreUsageFragment;

public final class ViewModelFactoryLambda5 extends FunctionBase implements FactoryProvider {
    public final RestoreUsageFragment host;
    public final LazyValue ownerLazy;

    public ViewModelFactoryLambda5(RestoreUsageFragment host, LazyValue ownerLazy) {
        super(0);
        this.host = host;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        // Owners that don't implement HasDefaultViewModelProviderFactory also reach this fallback,
        // because factoryOwner is null for them.
        if (factory == null) {
            factory = this.host.getDefaultViewModelProviderFactory();
        }
        return factory;
    }
}
