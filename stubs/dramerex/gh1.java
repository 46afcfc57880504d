/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (obfuscated `gh1`, not served): one
 * kind of u01 source of Dispatcher2. The SDK is not in this build, so none exists.
 */
package dramerex;

public abstract class gh1 extends u01 {
}
