/*
 * Produces a ViewModelProvider.Factory on demand. It reads the store owner from ownerLazy and uses
 * that owner's default factory when it has a non-null one. Otherwise it falls back to the
 * fragment's own default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class DefaultViewModelFactory extends FunctionBase implements ProducerFunction {
    public final CategoryFileFragment owner;
    public final LazyValue ownerLazy;

    public DefaultViewModelFactory(CategoryFileFragment owner, LazyValue ownerLazy) {
        super(0);
        this.owner = owner;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // getValue forces the lazy value; anything that is not a ViewModelStoreOwner fails this
        // cast with ClassCastException.
        ViewModelStoreOwner stored =
                (ViewModelStoreOwner)ownerLazy.getValue();
        ViewModelProvider.Factory factory = null;
        HasDefaultViewModelProviderFactory tmp = stored instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) stored : null;
        if (tmp != null) {
            factory = tmp.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }
        return owner.getDefaultViewModelProviderFactory();
    }
}
