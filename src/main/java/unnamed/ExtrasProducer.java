/*
 * Supplies CreationExtras for a view model from an owner that is resolved lazily. Each invoke
 * forces the Lazy and returns that owner's default extras if it implements
 * HasDefaultViewModelProviderFactory, or CreationExtras.Empty otherwise.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ExtrasProducer extends Lambda implements Function0 {
    public final Lazy corner;

    public ExtrasProducer(Lazy lazyValue) {
        // Arity 0 matches Function0.
        super(0);
        this.corner = lazyValue;
    }

    @Override
    public final Object invoke() {
        // The Lazy is resolved on each invoke, not at construction, so the owner need not exist
        // yet when this producer is built.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.corner.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        }
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
