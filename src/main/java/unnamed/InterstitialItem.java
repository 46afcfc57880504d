/*
 * AdItem for interstitials that passes its string and flag straight through.
 */
package unnamed;

public final class InterstitialItem extends AdItem {
    public InterstitialItem(String str, boolean z) {
        super(str, z);
    }
}
