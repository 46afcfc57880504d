/*
 * Stand-in for the Google Mobile Ads next-gen SDK's ad format enum (obfuscated `j53`, not served):
 * the format a load component is built for (AdBannerView names BANNER; AdapterLoader and the
 * other ads copies UNKNOWN / INTERSTITIAL / NATIVE).
 */
package dramerex;

public enum j53 {
    UNKNOWN,
    BANNER,
    INTERSTITIAL,
    NATIVE
}
