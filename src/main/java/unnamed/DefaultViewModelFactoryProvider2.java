package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultViewModelFactoryProvider2 extends elp implements Function0 {
    public final LocationUsageLogFragment owner;

    public DefaultViewModelFactoryProvider2(LocationUsageLogFragment locationUsageLogFragment) {
        this.owner = locationUsageLogFragment;
        super(0);
    }

    @Override
    public final Object invoke() {
        // Returns the host activity's default factory. requireActivity throws if the fragment is
        // not attached.
        return this.owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
