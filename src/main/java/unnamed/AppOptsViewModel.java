/*
 * View model of the per-app usage card (AppUsageFragment in AppOpts2Wnd). of(fragment) binds it to
 * the fragment and, the first time, takes the app and start time from the fragment arguments and
 * starts the loader (BackgroundTaskCoroutine kind 17) on the IO dispatcher. The loader publishes a
 * ListSnapshot (day keys, durations and launch counts of the eight days up to `date`, plus the
 * app's high-usage limit) into `state`; the card observes it through `observable`.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppOptsViewModel extends ViewModel {
    public static final String TAG = AppOptsViewModel.class.getName();

    /** The app the card is about; null until the arguments are read. */
    public PseudoAppObj selectedApp;
    /** The day the eight-day window ends on. */
    public long date;
    /** Per-app high-usage reminders are on (the edit button opens the app's limit, else settings). */
    public boolean ready;
    /** The app is tracked (not on the ignore list), so its limit statistics are shown. */
    public boolean hasData;
    /** Last loaded snapshot (null before the first load). */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
    public final LiveData observable = FlowLiveDataConversions.asLiveData(state, EmptyCoroutineContext.INSTANCE, 5000L);

    public static AppOptsViewModel of(AppUsageFragment fragment) {
        AppOptsViewModel model = new ViewModelProvider(fragment).get(AppOptsViewModel.class);
        if (model.selectedApp == null) {
            Bundle args = fragment.getArguments();
            if (args != null) {
                model.selectedApp = BundleCompat.getParcelable(args, AppUsageFragment.ARG_APP_OBJ, PseudoAppObj.class);
                model.date = args.getLong(AppUsageFragment.ARG_START_TIME, System.currentTimeMillis());
            }
            if (model.selectedApp != null) {
                Context context = fragment.requireContext();
                model.ready = AppUsageSettings.isHighAppUsageEnabled(context);
                model.hasData = !IgnoredAppsManager.getInstance(context).isIgnored(model.selectedApp.packageName);
                model.load();
            }
        }
        return model;
    }

    /** Runs the eight-day usage query of the selected app and publishes it into state. */
    public void load() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new BackgroundTaskCoroutine(this, null, (byte) 17));
    }
}
