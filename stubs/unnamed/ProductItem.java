/*
 * Stand-in for the billing library's QueryProductDetailsParams.Product (its getters are obfuscated)
 * as ResolvedFlags.setProducts (the copied Builder.setProductList check) reads it: the product's type
 * ("inapp", "subs", "play_pass_subs").
 */
package unnamed;

public class ProductItem {
    public final String productId;
    public final String productType;

    public ProductItem(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
