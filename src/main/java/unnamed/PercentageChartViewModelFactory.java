/*
 * Chooses the ViewModelProvider.Factory for a PercentageChartFrg view model. Each invoke resolves
 * the lazy owner. If the owner implements HasDefaultViewModelProviderFactory and yields a non-null
 * factory, that factory is used.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;

public final class PercentageChartViewModelFactory extends FunctionBase implements FactoryProvider {
    public final PercentageChartFrg fragment;
    public final LazyValue ownerProvider;

    public PercentageChartViewModelFactory(PercentageChartFrg percentageChartFrg, LazyValue lazyValue) {
        super(0);
        this.fragment = percentageChartFrg;
        this.ownerProvider = lazyValue;
    }

    @Override
    public final Object invoke() {
        // The owner is resolved on every call here, not cached.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerProvider.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        // An owner without a default factory, or one that returns null, falls through to the
        // fragment's own default factory, so a factory is always returned.
        if (hasDefaultViewModelProviderFactory != null) {
            ViewModelProvider.Factory defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }
        return this.fragment.getDefaultViewModelProviderFactory();
    }
}
