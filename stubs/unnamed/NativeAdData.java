/*
 * Stand-in for the house-ads library's ad item (not in the tree): its display assets.
 */
package unnamed;

public final class NativeAdData {
    /** The empty ad AdTracker hands out while there is no house-ad list. */
    public static final NativeAdData NONE =
            new NativeAdData(new NativeAdAssets(android.R.color.transparent, "", ""));

    public final NativeAdAssets assets;

    public NativeAdData(NativeAdAssets assets) {
        this.assets = assets;
    }
}
