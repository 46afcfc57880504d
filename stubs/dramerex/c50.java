/*
 * Stand-in for an ads SDK internal (obfuscated `c50`, not served) whose p() LoadBlock kind 7 returns.
 * The ads SDK is not in this build (LoadBlock kind 7 is constructed only by itself): p() fails.
 */
package dramerex;

public final class c50 {
    private c50() {
    }

    public static Object p() {
        throw new IllegalStateException("ads SDK not in this build");
    }
}
