/*
 * Holds two option sets built once at class load from short string keys.
 */
package unnamed;

public abstract class HeaderKeys {
    public static final BillingClientHolder FIRST_KEY_SET = BillingClientHolder.buildOptions("ef");
    public static final BillingClientHolder SECOND_KEY_SET = BillingClientHolder.buildOptions("ty", "v");
}
