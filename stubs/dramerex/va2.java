/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (obfuscated `va2`, not served): the
 * argument of AdEventListener's two callbacks. Nothing is called on it in the tree.
 */
package dramerex;

public final class va2 {
    private va2() {
    }
}
