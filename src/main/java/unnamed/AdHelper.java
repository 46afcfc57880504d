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

    /**
     * The density source below API 34 (androidx.window's DensityCompatHelper base form, which
     * SdkVersionHelper and DisplayFeatureMapper pick there): the context's display-metrics density.
     */
    public static final ContextMetric INSTANCE_C = context -> context.getResources().getDisplayMetrics().density;

    /**
     * Starts the native-ad load of a scheduler entry (TaskScheduler.drainQueue). The ads SDK is not
     * served, so every load fails at once: the scheduler's catch fails the request and frees the slot.
     */
    public static void loadNativeAd(NavigationGraphRoute route, int level, Request request) {
        throw new IllegalStateException("ads SDK not available");
    }

    public static boolean showFragmentOnce(FragmentActivity activity, String modeName, long modeId) {
        return EditModeNameDlgFrg.Starter.show(activity, modeName, modeId);
    }
}
