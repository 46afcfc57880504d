/*
 * Supplies a ViewModelProvider.Factory lazily. It prefers the default factory of the store owner
 * taken from ownerLazy and falls back to the fragment's own default factory when the owner offers
 * none.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactoryLambda2 extends FunctionBase implements FactoryProvider {
    public final DailyUserTimeModesChartFrg fallbackFactory;
    public final LazyValue ownerLazy;

    public ViewModelFactoryLambda2(DailyUserTimeModesChartFrg fallbackFactory, LazyValue ownerLazy) {
        super(0);
        this.fallbackFactory = fallbackFactory;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // The owner is taken on every invoke. An owner that is not a
        // HasDefaultViewModelProviderFactory, or whose factory is null, leads to the fallback.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            ViewModelProvider.Factory factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }
        return fallbackFactory.getDefaultViewModelProviderFactory();
    }
}
