/*
 * Stand-in for the Google Mobile Ads next-gen SDK's debug-dialog click actions (obfuscated `ej1`, not
 * served). The SDK is not in this build, so its dialogs are never shown and these are never reached.
 */
package dramerex;

import android.content.DialogInterface;

public final class ej1 {
    private ej1() {
    }

    public static void a(fj1 owner, ft0 target, DialogInterface dialog, int which) {
        throw new IllegalStateException("ads SDK not in this build");
    }

    /** The debug dialog's click action as DialogClickListener2 kind 0 calls it (texts, two times, owner). */
    public static void a(String title, String message, String tag, Long first, Long second, fj1 owner,
            DialogInterface dialog, int which) {
        throw new IllegalStateException("ads SDK not in this build");
    }
}
