/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal response handler (obfuscated `yk2`, not
 * served) that Dispatcher2 runs: a(source, handler) handles one ad response. The SDK is not in this
 * build, so no handler exists and a() is never reached.
 */
package dramerex;

import unnamed.AdResponseCallback;

public abstract class yk2 implements AdResponseCallback {
    public static void a(gh1 source, yk2 handler) {
        throw new IllegalStateException("ads SDK not in this build");
    }
}
