/*
 * Stateless marker objects that some classes create once in their static initializer (the kind
 * byte tells them apart: 17 ArrangeUtils, 21 UsageCardFragment, 25 BundleHelpers). No code reads
 * them back.
 */
package unnamed;

public final class ViewCache {
    public final byte kind;

    public ViewCache(byte kind) {
        this.kind = kind;
    }
}
