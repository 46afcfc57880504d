package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

/**
 * The app list's usage-duration picker (menu_duration, tag "gft"; shown for the usage sort modes
 * 4 to 7). The choices are app_list_usage_duration_opts: today, yesterday, the last 7 and the last
 * 30 days, stored in "app_list_usage_duration" as the period UsageHistoryUtil.queryUsageByPeriod
 * reads (0 = that day, -1 = the day before, n = the last n days). The target list adopts the new
 * duration and reloads its usage loaders.
 */
public class DurationDialog extends BaseDialogFrg implements DialogInterface.OnClickListener {
    /** The stored period of each choice, in the order of app_list_usage_duration_opts. */
    public static final int[] PERIODS = {0, -1, 7, 30};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int current = PrefWnd.getAppListUsageDuration();
        int checked = -1;
        for (int i = 0; i < PERIODS.length; i++) {
            if (PERIODS[i] == current) {
                checked = i;
            }
        }
        return DialogBuilders.createDialogBuilder(requireContext()).setTitle(R.string.prefs_dialog_duration)
                .setSingleChoiceItems(R.array.app_list_usage_duration_opts, checked, this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which < 0 || which >= PERIODS.length) {
            return;
        }
        int days = PERIODS[which];
        AppPrefs.put(days, "app_list_usage_duration");
        Fragment target = getTargetFragment();
        if (target instanceof AppListBaseFrg) {
            ((AppListBaseFrg) target).onDurationPicked(days);
        } else if (target instanceof AppListFragment) {
            ((AppListFragment) target).onDurationPicked(days);
        }
    }
}
