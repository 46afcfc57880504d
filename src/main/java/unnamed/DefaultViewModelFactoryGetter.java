/*
 * Returns the default ViewModel provider factory of the fragment's store owner, looked up again on
 * every invoke.
 */
package unnamed;

public final class DefaultViewModelFactoryGetter extends FunctionBase implements FactoryProvider {
	public final UsageTimeChartFragment owner;

	public DefaultViewModelFactoryGetter(UsageTimeChartFragment fragment) {
		super(0);
		this.owner = fragment;
	}

	@Override
	public final Object invoke() {
		return this.owner.getStoreOwner().getDefaultViewModelProviderFactory();
	}
}
