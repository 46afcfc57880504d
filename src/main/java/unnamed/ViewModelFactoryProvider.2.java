/*
 * Supplies a ViewModelProvider.Factory lazily, preferring the default factory of the owner held in
 * ownerState and falling back to the session's own default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactoryProvider extends FunctionBase implements FactoryProvider {
    public final CardTwo session;
    public final LazyValue ownerState;

    public ViewModelFactoryProvider(CardTwo session, LazyValue ownerState) {
        super(0);
        this.session = session;
        this.ownerState = ownerState;
    }

    /**
     * Reading ownerState here resolves the lazy owner on first use. An owner without a default
     * factory, or one returning null, leads to the session's factory.
     */
    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner)ownerState.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
        if (factoryOwner != null) {
            ViewModelProvider.Factory factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }

        return session.getDefaultViewModelProviderFactory();
    }
}
