/*
 * Supplies a ViewModelProvider.Factory by first asking the lazily obtained store owner for its
 * default factory and then falling back to the given fragment's own default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactoryLambda3 extends BaseLambda implements Producer {
    public final PinnedAppsFragment defaultFactory;
    public final LazyValue storeOwner;

    public ViewModelFactoryLambda3(PinnedAppsFragment defaultFactory, LazyValue storeOwner) {
        super(0);
        this.defaultFactory = defaultFactory;
        this.storeOwner = storeOwner;
    }

    @Override
    public final Object invoke() {
        // The lazy value is read when invoke runs, not at construction, and the cast throws
        // ClassCastException if the value is not a ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.storeOwner.getValue();
        HasDefaultViewModelProviderFactory hasDefault = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (hasDefault != null) {
            ViewModelProvider.Factory factory = hasDefault.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }
        // Reached when the owner has no default factory support or returns null for it.
        ViewModelProvider.Factory factory2 = this.defaultFactory.getDefaultViewModelProviderFactory();
        return factory2;
    }
}
