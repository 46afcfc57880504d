package unnamed;

/**
 * Preference key names wrapped by BillingClientHolder.of.
 */
public abstract class PrefKeys{
	public static final BillingClientHolder keys = BillingClientHolder.of("nm",
																			 "p",
																			 "s",
																			 "r",
																			 "hd");
}
