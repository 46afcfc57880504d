/*
 * Stand-in for the Google Mobile Ads next-gen SDK's banner load listener (obfuscated `am`, not
 * served) as AdBannerView.loadAd builds it: the caller's callback and the view the banner goes to.
 */
package dramerex;

public final class am {
    public final unnamed.AdLoadCallback callback;
    public final unnamed.AdBannerView view;
    /**
     * The SDK's JS-bridge channel role of this class: the handler its web messages go to
     * (WebMessageBridge.onPostMessage reads it); a banner load listener leaves it unset.
     */
    public unnamed.MessageHandler b;

    public am(unnamed.AdLoadCallback callback, unnamed.AdBannerView view) {
        this.callback = callback;
        this.view = view;
    }
}
