/*
 * Defines the option set built from three sort field keys.
 */
package unnamed;

public abstract class SortSpec {
    public static final BillingClientHolder SORT_FIELDS =
            BillingClientHolder.buildOptions("nm", "hd", "it");
}
