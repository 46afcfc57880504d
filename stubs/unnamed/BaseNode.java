/*
 * Stand-in for the Google Mobile Ads next-gen SDK's request type (not served) that its load-component
 * builder takes (AdBannerView.loadAd); NodeBase (the request base) implements it. No members are called.
 */
package unnamed;

public interface BaseNode {
}
