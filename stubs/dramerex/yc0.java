/*
 * Stand-in for the Google Mobile Ads next-gen SDK's dialog (obfuscated `yc0`, not served) and its
 * click actions. The SDK is not in this build, so its dialogs are never shown and these are never
 * reached.
 */
package dramerex;

import android.content.DialogInterface;

public final class yc0 {
    private yc0() {
    }

    public static void a(yc0 owner, String value, DialogInterface dialog, int which) {
        throw new IllegalStateException("ads SDK not in this build");
    }

    /** The SDK dialog's single-choice click (DialogClickHandler3's default kind): keeps the chosen index. */
    public static void a(java.util.concurrent.atomic.AtomicInteger selection, DialogInterface dialog, int which) {
        selection.set(which);
    }
}
