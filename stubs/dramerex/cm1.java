/*
 * Stand-in for the Google Mobile Ads next-gen SDK's ad loader (obfuscated `cm1`, not served) as
 * AdBannerView.loadAd submits its load task to it. The SDK is not in this build: the load fails.
 */
package dramerex;

public final class cm1 {
    public void a(Object loadTask) {
        throw new IllegalStateException("Mobile Ads SDK is not available in this build");
    }
}
