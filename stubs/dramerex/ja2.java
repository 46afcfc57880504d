/*
 * Stand-in for an internal value type of the Google Mobile Ads next-gen SDK (obfuscated `ja2`, not
 * served), which MenuActionRunnable's kind 2 hands to ps2.b. The SDK is not here, so no value is made.
 */
package dramerex;

public final class ja2 {
}
