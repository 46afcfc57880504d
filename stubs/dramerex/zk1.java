/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (obfuscated `zk1`, not served), named
 * by the copies of the SDK's debug-dialog click listeners (DialogClickHandler, DialogClickListener2).
 * The SDK is not in this build, so none exists.
 */
package dramerex;

import android.app.Activity;
import android.content.DialogInterface;

public final class zk1 {
    private zk1() {
    }

    /** The debug dialog's click action as DialogClickListener2 kind 1 calls it. */
    public static void a(cl1 ad, String title, String message, String tag, Activity activity, ft0 request,
            DialogInterface dialog, int which) {
        throw new IllegalStateException("ads SDK not in this build");
    }
}
