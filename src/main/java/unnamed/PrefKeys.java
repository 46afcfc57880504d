package unnamed;

/**
 * Preference key names wrapped by BillingClientHolder.buildOptions.
 */
public abstract class PrefKeys{
	public static final BillingClientHolder keys = BillingClientHolder.buildOptions("nm",
																			 "p",
																			 "s",
																			 "r",
																			 "hd");
}
