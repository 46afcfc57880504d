/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (obfuscated `wp2`, not served), named
 * by the copies of the SDK's ad-response plumbing (AdResponseCallback, AdLoader2, AdEventCallback ...).
 * The SDK is not in this build, so none exists.
 */
package dramerex;

public final class wp2 {
    private wp2() {
    }
}
