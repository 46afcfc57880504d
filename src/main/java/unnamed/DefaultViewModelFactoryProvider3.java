/*
 * Zero-argument function that chooses a ViewModelProvider.Factory. It reads the store owner from
 * the producer and uses that owner's default factory when it has one. Otherwise it falls back to
 * the fragment's default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Returns the store owner's default factory, falling back to the fragment's own default factory.
 */
public final class DefaultViewModelFactoryProvider3 extends FunctionBase implements FactoryProvider {

    public final BaseFragment fragment;
    public final LazyValue storeOwnerProducer;

    public DefaultViewModelFactoryProvider3(BaseFragment fragment, LazyValue storeOwnerProducer) {
        super(0);
        this.fragment = fragment;
        this.storeOwnerProducer = storeOwnerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) storeOwnerProducer.getValue();
        // An owner that doesn't implement HasDefaultViewModelProviderFactory takes the same
        // fallback path as one that returns a null factory: both end at the fragment's factory.
        HasDefaultViewModelProviderFactory hasDefault =
                (owner instanceof HasDefaultViewModelProviderFactory) ? (HasDefaultViewModelProviderFactory) owner : null;
        if (hasDefault != null) {
            ViewModelProvider.Factory defaultFactory = hasDefault.getDefaultViewModelProviderFactory();
            if (defaultFactory != null) {
                return defaultFactory;
            }
        }
        return fragment.getDefaultViewModelProviderFactory();
    }
}
