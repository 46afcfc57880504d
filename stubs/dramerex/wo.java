/*
 * Stand-in for the Google Mobile Ads next-gen SDK's loaded-ad/view pair (obfuscated `wo`, not served)
 * as ConfigFlag.buildAdView returns it inside a LoadedResult.
 */
package dramerex;

public final class wo {
    public final ck1 ad;
    public final o53 container;

    public wo(ck1 ad, o53 container) {
        this.ad = ad;
        this.container = container;
    }
}
