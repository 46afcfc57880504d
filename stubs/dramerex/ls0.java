/*
 * Stand-in for the ads SDK's obfuscated ls0.a(provider, flags, query, packageName) as
 * unnamed.ActionCoroutine kind 3 calls it. The ads SDK is not served here, so there is no action
 * to run for the package.
 */
package dramerex;

public final class ls0 {
    private ls0() {
    }

    public static void a(Object provider, int flags, Object query, String packageName) {
    }
}
