/*
 * Stand-in for the Google Mobile Ads next-gen SDK's protobuf enum of ad formats (obfuscated `kr0`,
 * not served): the constants WidgetSupport.toAdFormat maps numbers to.
 */
package dramerex;

public enum kr0 {
    FORMAT_UNKNOWN,
    FORMAT_BANNER,
    FORMAT_INTERSTITIAL,
    FORMAT_REWARDED,
    FORMAT_REWARDED_INTERSTITIAL,
    FORMAT_APP_OPEN,
    FORMAT_NATIVE,
    FORMAT_ICON,
    FORMAT_SWIPEABLE_INTERSTITIAL,
    UNRECOGNIZED
}
