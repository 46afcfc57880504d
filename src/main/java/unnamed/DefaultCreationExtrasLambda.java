/*
 * Supplies CreationExtras for a ViewModel: it resolves the lazily provided ViewModelStoreOwner and
 * returns its default creation extras, or CreationExtras.Empty when the owner offers no default
 * factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultCreationExtrasLambda extends FunctionBase implements FactoryProvider {
    public final LazyValue storeOwnerProvider;
    
    public DefaultCreationExtrasLambda(LazyValue storeOwnerProvider) {
        super(0);
        this.storeOwnerProvider = storeOwnerProvider;
    }
    
    @Override
    public final Object invoke() {
        // The owner is fetched on each invoke rather than in the constructor, so the lookup
        // happens only when extras are requested.
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.storeOwnerProvider.getValue();
        HasDefaultViewModelProviderFactory factory = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory) owner;
        }
        
        if (factory != null) {
            return factory.getDefaultViewModelCreationExtras();
        } else {
            return CreationExtras.Empty.INSTANCE;
        }
    }
}
