/*
 * Holds two option sets built by BillingClientHolder.buildOptions: six attribute keys and one
 * shapes key.
 */
package unnamed;

public abstract class ShapeAttributeNames {
    public static final BillingClientHolder attributeNames = BillingClientHolder.buildOptions("ch", "size", "w", "style", "fFamily", "data");
    public static final BillingClientHolder shapeNames = BillingClientHolder.buildOptions("shapes");
}
