/*
 * Stands in for the next-gen ads SDK's obfuscated jr0: the trace name enum (UsageReportHelper.buildNativeAdView names its native-ad signal trace).
 */
package dramerex;

public enum jr0 {
    CUI_NAME_NATIVE_AD_SIGNAL
}
