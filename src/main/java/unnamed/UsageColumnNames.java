/*
 * Shared constant built once from the four column names nm, ind, ks and hd.
 */
package unnamed;

public abstract class UsageColumnNames {
    public static final BillingClientHolder COLUMNS = BillingClientHolder.of("nm", "ind", "ks", "hd");
}
