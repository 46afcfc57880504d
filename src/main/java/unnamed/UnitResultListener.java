/*
 * Result of AppListFragment's list-mode dialog (UnitDialogFragment, chosen mode under "so"): a new
 * mode is saved under sort_v3 and applied; usage-based modes 3 to 7 are refused with a message
 * while app usage access is off. The twin of SortResultListener (AppListBaseFrg).
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentResultListener;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class UnitResultListener implements FragmentResultListener {
    public final AppListFragment owner;

    public UnitResultListener(AppListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        final int mode = key.equals(UnitDialogFragment.class.getName()) ? bundle.getInt("so", 0) : 0;
        final AppListFragment fragment = owner;
        if (fragment.listMode == mode) {
            return;
        }
        final Context context = fragment.requireContext();
        if ((mode == 3 || mode == 4 || mode == 5 || mode == 6 || mode == 7) && !PrefWnd.isAppUsageV2Enabled()) {
            MessageDialogFragment.showMessage(fragment, context.getString(R.string.app_usage_disabled_title),
                    context.getString(R.string.app_usage_disabled_msg));
            return;
        }
        final PrefsEditor editor = new PrefsEditor(AppPrefs.getInstance());
        editor.putInt(mode, "sort_v3");
        editor.apply();
        MyBackupAgent.notifyDataChanged(context);
        fragment.listMode = mode;
        fragment.applyMode(mode, true);
    }
}
