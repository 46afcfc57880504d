/*
 * Stand-in for an internal listener of the Google Mobile Ads next-gen SDK (obfuscated `ps2`, not
 * served), which MenuActionRunnable's kind 2 calls with a ja2. No ad loads here, so it receives nothing.
 */
package dramerex;

public final class ps2 {
    public void b(ja2 value) {
    }
}
