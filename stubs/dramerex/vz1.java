/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (obfuscated `vz1`, not served): the ad
 * configuration ThemeProvider hands out. Nothing is called on it in the tree.
 */
package dramerex;

public final class vz1 {
    private vz1() {
    }
}
