/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (obfuscated `u01`, not served): the
 * source a Dispatcher2 task hands to the SDK's response handlers (gh1 and vm2 are its two kinds).
 * The SDK is not in this build, so none exists.
 */
package dramerex;

public abstract class u01 {
}
