/*
 * Base for screens that show a confirm dialog tied to a rewarded ad. The host creates its
 * ConfirmDialogFragment in onInit and reloads data on start, pause and onDestroy2. It turns
 * LifecycleListener callbacks into handleDialogResult, with a decline mapped to false and a
 * progress report to true. The nested fragment shows the rewarded dialog and shows the ad when its
 * own tag comes back. It forwards setText to the activity as a decline.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseDialogFragmentHost extends GridFragment implements LifecycleListener {
    public static int initialStep = 1;

    public static int maxAttempts = 10;

    /**
     * 14400000 ms is 4 hours; refreshIntervalMillis below is 1 hour.
     */
    public static long reminderIntervalMillis = 14400000L;

    public static long refreshIntervalMillis = 1 * 3600000L;

    public ConfirmDialogFragment dialog;

    public abstract void handleDialogResult(boolean z);

    public abstract void reloadData();

    @Override
    public final void onCreate2() {
    }

    @Override
    public final void onAttach() {
        // Attaching clears the dialog reference and marks the host released; onInit assigns the
        // dialog again through createDialog.
        this.dialog = null;
        this.released = true;
    }

    @Override
    public final void onDetached() {
        this.released = true;
    }

    @Override
    public final void onStarted() {
        reloadData();
    }

    @Override
    public final void onResumed() {
    }

    public abstract ConfirmDialogFragment createDialog();

    @Override
    public void onInit(Bundle bundle) {
        super.onInit(bundle);
        this.dialog = createDialog();
    }

    @Override
    public final void onDeclined() {
        handleDialogResult(false);
    }

    @Override
    public final void onProgress(int i, String str) {
        handleDialogResult(true);
    }

    @Override
    public final void onPaused() {
        reloadData();
    }

    @Override
    public final void onDestroy2() {
        reloadData();
    }

    public static abstract class ConfirmDialogFragment extends RewardedAdFragment implements StringSink {
        public static final String DIALOG_TAG = ConfirmDialogFragment.class.getName().concat(".dlg");

        public abstract String getButtonLabel(int i);

        public abstract String getMessage();

        public abstract String getTitle();

        @Override
        public final boolean canFinish() {
            // The button label comes from the shared static initialStep, so changing that value
            // affects every subclass.
            return RewardedVideoDialog.showRewardedDialog(this, DIALOG_TAG, getTitle(), getButtonLabel(BaseDialogFragmentHost.initialStep), null, getMessage(), getString(android.R.string.cancel), 0);
        }

        @Override
        public final void setText(String str) {
            FragmentActivity fragmentActivity = getActivity();
            // Only an activity that implements LifecycleListener hears the decline; any other host
            // activity gets nothing.
            if (fragmentActivity instanceof LifecycleListener) {
                ((LifecycleListener) fragmentActivity).onDeclined();
            }
        }

        @Override
        public final void setSummary(String str) {
            // Any string other than DIALOG_TAG, or a fragment with no activity, is ignored.
            if (getActivity() == null || !DIALOG_TAG.equals(str)) {
                return;
            }
            showAd();
        }

        @Override
        public final void setHint(String str) {
        }

        @Override
        public final boolean tryLoadAd() {
            return GuardedDialogFragment.dismissIfPresent(this, DIALOG_TAG);
        }
    }
}
