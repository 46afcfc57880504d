/*
 * Stand-in for the Google Mobile Ads next-gen SDK's component holder (obfuscated `zz0`, not served)
 * as ConfigFlag.buildAdView reaches it: a() = the SDK component (vf0). The SDK is never
 * initialised in this build, so there is none.
 */
package dramerex;

public final class zz0 {
    public static Object a() {
        throw new IllegalStateException("Mobile Ads SDK is not available in this build");
    }
}
