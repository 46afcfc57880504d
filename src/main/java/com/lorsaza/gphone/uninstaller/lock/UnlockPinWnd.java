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
        setResult(RESULT_CANCELED);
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

    /** Receives the outcome of a PIN unlock started with UnlockPinLauncher.startUnlock. */
    public abstract static class UnlockResultReceiver {
        public abstract void onUnlockResult(boolean success);
    }

    /**
     * Starts this activity for a PIN check. The result code it passes on comes back through a
     * one-shot broadcast PendingIntent (KEY_PENDING_INTENT) to a receiver registered only for this
     * request, which hands RESULT_OK (or anything else) to the UnlockResultReceiver once.
     */
    public static final class UnlockPinLauncher {
        private static final java.util.concurrent.atomic.AtomicInteger NEXT_REQUEST =
                new java.util.concurrent.atomic.AtomicInteger();

        private UnlockPinLauncher() {
        }

        public static void startUnlock(final android.content.Context context, final UnlockResultReceiver receiver) {
            final android.content.Context app = context.getApplicationContext();
            final int request = NEXT_REQUEST.incrementAndGet();
            final String action = UnlockPinWnd.class.getName() + ".Result." + request;
            androidx.core.content.ContextCompat.registerReceiver(app, new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(android.content.Context c, Intent intent) {
                    app.unregisterReceiver(this);
                    receiver.onUnlockResult(getResultCode() == android.app.Activity.RESULT_OK);
                }
            }, new android.content.IntentFilter(action), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
            PendingIntent result = PendingIntent.getBroadcast(app, request,
                    new Intent(action).setPackage(app.getPackageName()),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            Intent intent = new Intent(context, UnlockPinWnd.class).putExtra(KEY_PENDING_INTENT, result);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
