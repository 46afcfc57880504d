/*
 * Picks the view-model factory for a SleepUsageCardFrg. It uses the lazily resolved owner's
 * default factory when the owner implements HasDefaultViewModelProviderFactory and returns a
 * non-null factory. Otherwise it uses the fragment's own default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultFactoryProvider2 extends FunctionBase implements FactoryProvider {
    public final LazyValue ownerProvider;
    public final SleepUsageCardFrg fragment;

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = null;
        // Reading ownerProvider here defers resolving the owner until a factory is asked for.
        Object owner = this.ownerProvider.getValue();
        HasDefaultViewModelProviderFactory hasFactory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasFactory = (HasDefaultViewModelProviderFactory)owner;
        } else {
            hasFactory = null;
        }

        if (hasFactory != null) {
            ViewModelProvider.Factory ownerFactory = hasFactory.getDefaultViewModelProviderFactory();
            if (ownerFactory != null) {
                factory = ownerFactory;
                return factory;
            }
        }

        // This line is reached when the owner has no default factory or returns null for it.
        factory = this.fragment.getDefaultViewModelProviderFactory();
        return factory;
    }

    public DefaultFactoryProvider2(SleepUsageCardFrg fragment, LazyValue ownerProvider) {
        super(0);
        this.fragment = fragment;
        this.ownerProvider = ownerProvider;
    }
}
