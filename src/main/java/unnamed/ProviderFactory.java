/*
 * Holds a package name, a priority, a listener, an enabled flag and six ibq values, all fixed at
 * construction. Each call to 欞 hands this object and both arguments to a new ProviderSession.
 */
package unnamed;

public final class ProviderFactory implements aqv {
	public final ProviderListener listener;
	public final String packageName;
	public final ibq primaryRetryPolicy;
	public final ibq secondaryRetryPolicy;
	public final ibq backoffPolicy;
	public final ibq clockPolicy;
	public final ibq sdkPolicy;
	public final ibq schedulerPolicy;
	public final int priority;
	public final boolean enabled;

	/**
	 * The arguments arrive in a different order from the field declarations, with priority and
	 * listener placed among the ibq values, so callers must follow this signature.
	 */
	public ProviderFactory(String packageName, int priority, ibq primaryRetryPolicy, ProviderListener listener, ibq secondaryRetryPolicy, ibq backoffPolicy, ibq clockPolicy, ibq sdkPolicy, ibq schedulerPolicy, boolean enabled) {
		this.packageName = packageName;
		this.priority = priority;
		this.primaryRetryPolicy = primaryRetryPolicy;
		this.listener = listener;
		this.secondaryRetryPolicy = secondaryRetryPolicy;
		this.backoffPolicy = backoffPolicy;
		this.clockPolicy = clockPolicy;
		this.sdkPolicy = sdkPolicy;
		this.schedulerPolicy = schedulerPolicy;
		this.enabled = enabled;
	}

	@Override
	public final NamedItemSource 欞(agr lottieDrawable, ete baseLayer) {
		return new ProviderSession(lottieDrawable, baseLayer, this);
	}
}
