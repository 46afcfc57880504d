/*
 * Function that returns, on each call, the default ViewModel factory of the activity hosting the
 * given LocationUsageLogFragment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider2 extends Lambda implements Function0 {
    public final LocationUsageLogFragment owner;

    public DefaultViewModelFactoryProvider2(LocationUsageLogFragment locationUsageLogFragment) {
        super(0);
        this.owner = locationUsageLogFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity() throws IllegalStateException when the fragment is not attached, so
        // call this only while it is.
        return this.owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
