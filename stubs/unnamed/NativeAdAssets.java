/*
 * Stand-in for the house-ads library's ad assets (not in the tree): icon drawable resource, title,
 * call-to-action label.
 */
package unnamed;

public final class NativeAdAssets {
    public final int iconResId;
    public final CharSequence title;
    public final String callToAction;

    public NativeAdAssets(int iconResId, CharSequence title, String callToAction) {
        this.iconResId = iconResId;
        this.title = title;
        this.callToAction = callToAction;
    }
}
