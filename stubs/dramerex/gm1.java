/*
 * Stands in for the next-gen ads SDK's obfuscated gm1: the format of an ad a mediation adapter maps
 * (MergedStaticHelpers.buildNativeAdInfo sets NATIVE).
 */
package dramerex;

public enum gm1 {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE
}
