/*
 * Lazily resolves a default ViewModel factory. It forces viewModelLazy; if the value is a
 * FactoryOwner that returns a non-null factory, that factory wins. Otherwise it falls back to the
 * fragment's own default factory. Both tag branches run identical steps, so the tag never changes
 * the result.
 */
package unnamed;

public final class DefaultViewModelFactoryProvider implements CloseBlock {
    public final byte tag;
    public final LogModel fragment;
    public final ValueProvider viewModelLazy;

    public DefaultViewModelFactoryProvider(LogModel fragment, ValueProvider viewModelLazy, byte tag) {
        this.tag = tag;
        this.fragment = fragment;
        this.viewModelLazy = viewModelLazy;
    }

    @Override
    public final Object invoke() {
        androidx.fragment.app.dhl host = this.fragment;
        FactoryOwner factoryOwner = null;
        switch(this.tag) {
            case 0:
                {
                    ViewModelBase value = (ViewModelBase)this.viewModelLazy.getValue();
                    // instanceof is false for null, so a null lazy value also falls back to the
                    // fragment's factory.
                    if (value instanceof FactoryOwner) {
                        factoryOwner = (FactoryOwner)value;
                    }

                    ViewModelFactory factory;
                    if (factoryOwner != null) {
                        factory = factoryOwner.getDefaultViewModelProviderFactory();
                        // A FactoryOwner that returns null is treated the same as a value that is
                        // not a FactoryOwner.
                        if (factory != null) {
                            return factory;
                        }
                    }

                    factory = host.getDefaultViewModelProviderFactory();
                    return factory;
                }
            default:
                {
                    ViewModelBase value = (ViewModelBase)this.viewModelLazy.getValue();
                    if (value instanceof FactoryOwner) {
                        factoryOwner = (FactoryOwner)value;
                    }

                    ViewModelFactory factory;
                    if (factoryOwner != null) {
                        factory = factoryOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }

                    factory = host.getDefaultViewModelProviderFactory();
                    return factory;
                }
        }
    }
}
