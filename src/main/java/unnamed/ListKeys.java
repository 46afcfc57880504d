/*
 * Holds one static BillingClientHolder, built once from five short key strings.
 */
package unnamed;

public abstract class ListKeys {
    public static final BillingClientHolder keys;

    static {
        keys = BillingClientHolder.buildOptions("nm", "c", "o", "tr", "hd");
    }
}
