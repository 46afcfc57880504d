/*
 * Launches a PIN check and passes its outcome back to whoever started this activity. On the first
 * onResumeFragments it starts the intent that PinIntentFactory builds for mode 1, using request
 * code 100. When that result arrives, the result code is sent through a PendingIntent read from
 * this activity's own intent under KEY_PENDING_INTENT, and the activity finishes. Its own content
 * is only an empty FrameLayout.
 */
package com.lorsaza.gphone.uninstaller.lock;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.FrameLayout;

import unnamed.AdBaseActivity;
import unnamed.DateFormatHelper;

public final class UnlockPinWnd extends AdBaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stops a touch outside the window from closing the activity before the PIN result is
        // passed on.
        setFinishOnTouchOutside(false);
        final FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        ShowTransparentNavigationBar(frameLayout, frameLayout);
        setResult(0);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Checking for the first resume means the PIN screen is launched once per instance.
        if (GetResumeFragmentsCalledCount() == 1) {
            String key = SetupPinWnd.KEY_SUFFIX_C;
            startActivityForResult(SetupPinWnd.createIntent(this, 1), 100);
        }
    }

    @Override
    public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
        try {
            // Results for any other request code are ignored, and the activity stays open.
            if (requestCode == 100) {
                final PendingIntent parcelableExtraCompat = (PendingIntent) (Parcelable) DateFormatHelper.getParcelableExtraCompat(getIntent(), KEY_PENDING_INTENT, PendingIntent.class);
                // If the extra is absent, the result is dropped, but the activity still finishes.
                if (parcelableExtraCompat != null) {
                    parcelableExtraCompat.send(resultCode);
                }
                finish();
            }
        } catch (Throwable throwable) {
            // PendingIntent.send can throw the checked CanceledException. The helper below
            // rethrows it unchanged from this overridden method.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception (such as PendingIntent.CanceledException) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        String companionName = UnlockPinWnd.class.getName();
        KEY_UNLOCK = companionName + ".Unlock";
        KEY_PENDING_INTENT = companionName + ".rcb";
    }

    public static final String KEY_UNLOCK;
    public static final String KEY_PENDING_INTENT;
}
