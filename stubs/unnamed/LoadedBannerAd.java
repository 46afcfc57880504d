/*
 * Stand-in for the Google Mobile Ads next-gen SDK's loaded banner ad (not served) that AdBannerView
 * holds once a load succeeds; loads fail in this build, so none is ever made. No members are called.
 */
package unnamed;

public interface LoadedBannerAd {
}
