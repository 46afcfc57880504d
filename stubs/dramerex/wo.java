/*
 * Stand-in for the Google Mobile Ads next-gen SDK's loaded-ad/view pair (obfuscated `wo`, not served)
 * as ConfigFlag.buildAdView returns it inside a LoadedResult; also the loaded banner AdBannerView
 * receives (StateMachineCoroutine kind 10): container is the banner's view.
 */
package dramerex;

public final class wo implements unnamed.LoadedBannerAd {
    public final ck1 ad;
    public final o53 container;
    /** The loaded banner's size (AdBannerView sizes its empty frame from it). */
    public unnamed.AdSize2 size;

    public wo(ck1 ad, o53 container) {
        this.ad = ad;
        this.container = container;
    }
}
