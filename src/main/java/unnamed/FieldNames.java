/*
 * Keeps one option table for the JSON names nm, p, s, hd and d, built once when the class loads.
 */
package unnamed;

public abstract class FieldNames {
    public static final BillingClientHolder JSON_NAMES = BillingClientHolder.buildOptions("nm", "p", "s", "hd", "d");
}
