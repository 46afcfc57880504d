/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal response handler (obfuscated `uf`, not
 * served) that Dispatcher2 runs: a(source, handler) handles one ad response. The SDK is not in this
 * build, so no handler exists and a() is never reached.
 */
package dramerex;

import unnamed.AdResponseCallback;

public abstract class uf implements AdResponseCallback {
    public static void a(vm2 source, uf handler) {
        throw new IllegalStateException("ads SDK not in this build");
    }
}
