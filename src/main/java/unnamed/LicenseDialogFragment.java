/*
 * Rewarded-ad fragment that offers a pro-only feature through a three-button dialog tagged
 * DIALOG_TAG. canFinish shows the dialog and sets adRequested. The StringSink callbacks react only
 * to that tag while an activity is attached; each refreshes UpdateCallback, then shows the ad,
 * finishes and opens LicWnd, or just finishes. adRequested survives recreation through the saved
 * state under RADS_KEY.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

public final class LicenseDialogFragment extends RewardedAdFragment implements StringSink {
    public static final String DIALOG_TAG = LicenseDialogFragment.class.getName() + ".dlg";
    public static final String RADS_KEY = LicenseDialogFragment.class.getName() + ".rads";
    /**
     * True from a successful canFinish until tryLoadAd dismisses the dialog; restored in onCreate
     * and false by default.
     */
    public boolean adRequested;
    /**
     * When true, setHint and setText finish the host activity.
     */
    public boolean finishOnDismiss;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adRequested = false;
        if (null != savedInstanceState)
            adRequested = savedInstanceState.getBoolean(RADS_KEY, false);
    }

    @Override
    public final void setSummary(String tag) {
        Activity activity = getActivity();
        if (null != activity && tag.equals(DIALOG_TAG)) {
            PermissionBootstrap.internetPermissionState.getClass();
            UpdateCallback.refresh(activity);
            showAd();
        }
    }

    @Override
    public final void setHint(String tag) {
        Activity activity = getActivity();
        if (null != activity && tag.equals(DIALOG_TAG)) {
            PermissionBootstrap.internetPermissionState.getClass();
            UpdateCallback.refresh(activity);

            // The activity is finished first, and LicWnd is then launched from that same activity.
            if (finishOnDismiss) {
                activity.finish();
            }
            LicWnd.launch(activity);
        }

    }

    @Override
    public final void setText(String tag) {
        Activity activity = getActivity();
        if (null != activity && tag.equals(DIALOG_TAG)) {
            PermissionBootstrap.internetPermissionState.getClass();
            UpdateCallback.refresh(activity);

            if (finishOnDismiss) {
                activity.finish();
            }
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(RADS_KEY, adRequested);
    }

    @Override
    public final boolean canFinish() {
        // requireActivity throws if the fragment is detached, unlike the null checks in the
        // callbacks.
        FragmentActivity activity = requireActivity();
        PermissionBootstrap.internetPermissionState.getClass();
        UpdateCallback.refresh(activity);
        String title = getString(R.string.lic_pro_only);
        String msg = getString(R.string.lic_reward_video_ad_desc);
        String positive = getString(R.string.lic_btn_upgrade);
        String negative = getString(R.string.lic_watch_video);
        String neutral = getString(android.R.string.cancel);
        // The buttons are upgrade as positive, watch video as negative and cancel as neutral;
        // adRequested changes only when the dialog is actually shown.
        if (RewardedVideoDialog.showRewardedDialog(this, DIALOG_TAG, title,
                msg, positive, negative, neutral, 0)) {
            adRequested = true;
            return true;
        }

        return false;
    }

    @Override
    public final boolean tryLoadAd() {
        // Returns true and clears adRequested only when a dialog with DIALOG_TAG was present to
        // dismiss.
        if (GuardedDialogFragment.dismissIfPresent(this, DIALOG_TAG)) {
            adRequested = false;
            return true;
        }

        return false;
    }

    @Override
    public final RewardedAdState createAdState() {
        return new LicenseAdState();
    }
}
