/*
 * Stands in for the ads SDK's obfuscated cs0 (not served): the "FireTVFOSDAT" attestation
 * mechanism. It is built only for a registered mechanism, and none is registered in this build
 * (do_.d is empty), so a(callback) is never reached.
 */
package dramerex;

import android.content.Context;

public final class cs0 {
    public cs0(Context context) {
    }

    public void a(fa callback) {
        throw new IllegalStateException("ads SDK not in this build");
    }
}
