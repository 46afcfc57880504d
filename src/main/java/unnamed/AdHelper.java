/*
 * Helpers of the app's screens collected under one name. showFragmentOnce: the mode-name dialog
 * of ManageUserTimeModeWnd (EditModeNameDlgFrg.Starter.show), at most one at a time; a null name
 * and mode id 0 add a new mode. Other roles callers name (loadNativeAd, the INSTANCE_* values,
 * viewModelFactory, ...) are not written here yet.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.EditModeNameDlgFrg;

public final class AdHelper {
    /** Also the empty SubscriptionUpdateParams instance BillingCallbackWrapper's BillingFlowParams.Builder copy makes. */
    AdHelper() {
    }

    public static boolean showFragmentOnce(FragmentActivity activity, String modeName, long modeId) {
        return EditModeNameDlgFrg.Starter.show(activity, modeName, modeId);
    }
}
