/*
 * Stateless marker objects that some classes create once in their static initializer (the kind
 * byte tells them apart: 17 ArrangeUtils, 21 UsageCardFragment, 25 BundleHelpers). No code reads
 * them back.
 */
package unnamed;

public final class ViewCache {
    /** The API 29 window-bounds policy PolicyUtils.getVersionSpecificPolicy picks under this name (BoundsHelper's, as ProviderV30). */
    public static final CalculatorProvider INSTANCE = ProviderV30.INSTANCE;
    public final byte kind;

    public ViewCache(byte kind) {
        this.kind = kind;
    }
}
