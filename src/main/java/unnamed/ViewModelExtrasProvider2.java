/*
 * Supplies ViewModel creation extras for a lazily resolved owner.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelExtrasProvider2 extends FunctionBase implements FactoryProvider
{
    public final LazyValue ownerLazy;

    public ViewModelExtrasProvider2(LazyValue ownerLazy)
    {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke()
    {
        final androidx.lifecycle.ViewModelStoreOwner owner =
                (androidx.lifecycle.ViewModelStoreOwner) ownerLazy.getValue();
        final androidx.lifecycle.HasDefaultViewModelProviderFactory extraOwner =
                owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                        ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner
                        : null;
        // Owners without a default factory get the empty extras instead of null.
        return extraOwner != null
                ? extraOwner.getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }// End of implements FactoryProvider.invoke
}
