/*
 * Lazily supplies a ViewModelProvider.Factory. It resolves the owner from ownerProducer and uses
 * the owner's default factory when it offers one, else the activity's default factory.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {
    public final CategoryUsageFragment activity;
    public final Lazy ownerProducer;

    /** A fragment whose view models are its activity's (CategoryAppsListFrg): the activity's default factory. */
    public final androidx.fragment.app.Fragment fragment;

    public ViewModelFactoryProducer(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.activity = null;
        this.ownerProducer = null;
        this.fragment = fragment;
    }

    public ViewModelFactoryProducer(CategoryUsageFragment activity, Lazy ownerProducer) {
        super(0);
        this.activity = activity;
        this.ownerProducer = ownerProducer;
        this.fragment = null;
    }

    @Override
    public final Object invoke() {
        if (this.fragment != null) {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.getValue();
        ViewModelProvider.Factory factory = null;
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        }
        // Reached both when the owner lacks HasDefaultViewModelProviderFactory and when its
        // factory is null.
        if (factory == null) {
            factory = this.activity.getDefaultViewModelProviderFactory();
        }
        return factory;
    }
}
