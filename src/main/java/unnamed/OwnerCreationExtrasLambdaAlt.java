/*
 * Supplies CreationExtras for view model creation from a LazyValue owner. On each invoke it
 * returns the owner's default creation extras when the owner implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class OwnerCreationExtrasLambdaAlt extends FunctionBase implements FactoryProvider {
    public final LazyValue owner;

    public OwnerCreationExtrasLambdaAlt(LazyValue lazyOwner) {
        super(0);
        owner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factory = null;
        // The lazy owner is read on every invoke; a value that is not a ViewModelStoreOwner fails
        // this cast.
        final ViewModelStoreOwner obj = ((ViewModelStoreOwner) owner.getValue());
        if (obj instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory) obj;
        }
        if (factory != null) {
            return factory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
