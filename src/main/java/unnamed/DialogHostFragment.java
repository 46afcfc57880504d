/*
 * Headless host of the "unlock this feature" choice of the export and backup windows (the
 * ad/purchase confirm gate). A user who needs a licence and has no PRO either buys it or, when
 * the rewarded-ad alternative is offered, watches a video; the subclass (ConfirmDialogFragment)
 * shows that choice as a dialog under its tag and handles its buttons. The window asks
 * isOfferEnabled and isReady before it shows the choice, and falls back to the purchase dialog
 * otherwise. pendingCount counts rewarded videos asked for and not yet answered; the window does
 * not start or re-show anything while it is above 0. The video's outcome reaches the window as
 * its result callback (PageCallbacks.onResultCode / ExportStateHost.onAdResult): 1 or more means
 * the reward was earned.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.wnd.AdFreeRewardedVideoWnd;

public abstract class DialogHostFragment extends Fragment {
    /** Rewarded videos asked for and not answered yet. */
    public int pendingCount;

    /** The rewarded-video alternative is offered to this user (licensing applies, ads are shown). */
    public boolean isOfferEnabled(Context context) {
        return LicenseState.INSTANCE.shouldShowAds(context);
    }

    /** The choice can be shown now: attached, state not saved and no video pending. */
    public boolean isReady() {
        return isAdded() && !isStateSaved() && pendingCount == 0;
    }

    /** Shows the choice dialog; false when it could not be shown. */
    public abstract boolean showDialog();

    /** Dismisses the choice dialog; false when none was shown. */
    public abstract boolean dismissDialog();

    /** Content of the choice dialog. */
    public abstract ShapeContent createContent();

    /**
     * The "watch a video" choice: the rewarded-video window is opened and one video is pending
     * until the window's result comes back.
     */
    public void watchRewardedAd() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        pendingCount++;
        activity.startActivity(new Intent(activity, AdFreeRewardedVideoWnd.class));
    }
}
