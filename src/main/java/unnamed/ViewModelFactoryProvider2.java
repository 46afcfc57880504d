/*
 * Returns the ViewModel factory for a lazily resolved owner. It uses the owner's own default
 * factory when the owner provides one, and otherwise the fragment's default factory. Resolving
 * ownerLazy inside invoke means the owner is looked up only when a factory is first needed.
 */
package unnamed;

public final class ViewModelFactoryProvider2 extends FunctionBase implements FactoryProvider
{
    public final CategoryUsageFragment fragment;
    public final LazyValue ownerLazy;

    public ViewModelFactoryProvider2(CategoryUsageFragment fragment, LazyValue ownerLazy)
    {
        super(0);
        this.fragment = fragment;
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
        if (extraOwner != null)
        {
            final androidx.lifecycle.ViewModelProvider.Factory extraFactory =
                    extraOwner.getDefaultViewModelProviderFactory();
            // A null factory from the owner also falls back to the fragment's factory.
            if (extraFactory != null)
            {
                return extraFactory;
            }
        }
        return fragment.getDefaultViewModelProviderFactory();
    }// End of implements FactoryProvider.invoke

}
