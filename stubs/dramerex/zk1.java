/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (obfuscated `zk1`, not served), named
 * by the copies of the SDK's debug-dialog click listeners (DialogClickHandler, DialogClickListener2).
 * The SDK is not in this build, so none exists.
 */
package dramerex;

public final class zk1 {
    private zk1() {
    }
}
