/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (obfuscated `vm2`, not served): one
 * kind of u01 source of Dispatcher2. The SDK is not in this build, so none exists.
 */
package dramerex;

public abstract class vm2 extends u01 {
}
