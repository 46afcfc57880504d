/*
 * Shows the details of one app and wires its action buttons. onCreate obtains AppInfoViewModel
 * from the view-model store and, only on a fresh start, fills it with the PseudoAppObj passed in
 * the arguments under APP_KEY. onViewCreated then combines that object with PackageManager queries
 * to fill the labels and decide which icons are visible or clickable. onClick and onLinkClicked
 * send taps to the install log, the details dialog, launching, uninstalling or deleting. Both
 * handlers need the host activity to be an AppOpts2Wnd and return silently if it is gone or no app
 * object is set.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogOfAppWnd;

import java.util.ArrayList;

public final class AppOptsInfoFragment extends BaseFragment3 implements PackageSelectionListener, View.OnClickListener {
    /**
     * Argument key for the PseudoAppObj, prefixed with this class's name; onCreate reads it only
     * when there is no saved state.
     */
    public static final String APP_KEY = AppOptsInfoFragment.class.getName() + ".ao";
    public static final String TAG = AppOptsInfoFragment.class.getName();
    /**
     * Assigned at the end of onCreate; onClick and onViewCreated dereference it without a null
     * check, so they rely on onCreate having run first.
     */
    public AppInfoViewModel viewModel;

    /**
     * Kept in the fragment's view-model store, so appObj is loaded from the arguments once and
     * reused when the fragment is recreated.
     */
    public static final class AppInfoViewModel extends BaseViewModel {
        public PseudoAppObj appObj;
    }
    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        final AppOpts2Wnd wnd = (AppOpts2Wnd) getActivity();
        if (wnd == null) {
            return;
        }
        final PseudoAppObj appObj = viewModel.appObj;
        if (appObj == null) {
            return;
        }
        final String pkgName = appObj.packageName;
        // Three views lead to the same install log for this package: the install-log icon, the
        // last-update label and the install-time label. The host's needsFinish flag is set
        // afterwards.
        if (R.id.info_install_log == id || R.id.action_install_log == id || R.id.install_time == id) {
            InstallLogOfAppWnd.launch(wnd, pkgName, appObj.label);
            wnd.needsFinish = true;
        } else if (R.id.info_app == id) {
            DateSizeUtils.runWithUnlock(wnd, new ShowAppDetailsRunnable(wnd, pkgName, (byte) 4));
        } else if (R.id.action_run == id) {
            InstallerHelper.launchApp(wnd, pkgName);
            // After starting the app, the host window schedules its delayed task.
            wnd.scheduleDelayedTask();
        } else if (R.id.action_cleanup == id) {
            DateSizeUtils.runWithUnlock(wnd, new UninstallAppRunnable(this, pkgName, wnd));
        } else if (R.id.action_unuse == id) {
            DateSizeUtils.runWithUnlock(wnd, new TaggedRunnable(this, pkgName, (byte) 5, false));
        }
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_ops_info, container, false);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's own AppInfoViewModel (ViewModelProvider's default key).
        final AppInfoViewModel viewModel = new androidx.lifecycle.ViewModelProvider(this).get(AppInfoViewModel.class);
        final Bundle args = getArguments();
        // Only while the view model holds no object yet: a retained view model keeps its object,
        // and a fresh one after process death is filled again from the arguments.
        if ((viewModel.appObj == null) && (args != null)) {
            viewModel.appObj = androidx.core.os.BundleCompat.getParcelable(args, APP_KEY, PseudoAppObj.class);
        }
        this.viewModel = viewModel;
    }
    @Override
    public final void onPackageSelected(String link) {
        // Only links of the form "pkg:<package>" are handled, e.g. "pkg:com.example.app" becomes
        // "com.example.app" through substring(4). That single name is passed in a one-element list
        // to the delete task; all other links are ignored.
        if (TextUtils.isEmpty(link) || !link.startsWith("pkg:")) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        final ArrayList<String> list = new ArrayList<>(1);
        list.add(link.substring(4));
        UninstalledAppsFragment.DeleteAppsTask.startDeletion(getActivity(), list);
    }
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The base setup runs before the early returns, so it runs even when nothing gets filled
        // in.
        super.onActivityCreated(savedInstanceState);
        final AppOpts2Wnd wnd = (AppOpts2Wnd) getActivity();
        if (wnd == null) {
            return;
        }
        final PseudoAppObj appObj = viewModel.appObj;
        if (appObj == null) {
            return;
        }
        final String pkgName = appObj.packageName;
        final PackageManager pkgMgr = wnd.getPackageManager();
        final int installState = appObj.installState;
        final long installTime = appObj.installTime;
        final long updateTime = appObj.lastUpdateTime;
        // The last-update time shows weekday, date, year and time, all abbreviated. Tapping it
        // opens the install log.
        final String updateTimeStr = DateUtils.formatDateTime(wnd, updateTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        final TextView updateTimeTv = (TextView) findViewById(R.id.action_install_log);
        updateTimeTv.setText(updateTimeStr);
        updateTimeTv.setOnClickListener(this);
        final String installStateStr;
        // For an installed app whose installState is not 2, the text combines the size/version
        // label with a state label: lbl_state1 when installState is 1, xml_unknown for any other
        // value. Otherwise the plain xml_save string is shown.
        if ((2 != installState) && appObj.installed) {
            final String uninstalledStr = getString(1 == installState ? R.string.lbl_state1 : R.string.xml_unknown);
            installStateStr = getString(R.string.xml_result3, new Object[]{InstallerHelper.formatVersionLabel(appObj.size, appObj.versionName, false), uninstalledStr});
        } else {
            installStateStr = getString(R.string.xml_save);
        }
        final TextView installStateTv = (TextView) findViewById(R.id.install_state);
        installStateTv.setText(installStateStr);
        // The install-time row is hidden when it would repeat the update time or when installTime
        // is Long.MIN_VALUE. Otherwise its label is the third entry of d_list_sort.
        if ((installTime == updateTime) || (installTime == Long.MIN_VALUE)) {
            findViewById(R.id.install_time_layout).setVisibility(View.GONE);
        } else {
            final String installTimeStr = DateUtils.formatDateTime(wnd, installTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            final TextView installTimeTv = (TextView) findViewById(R.id.install_time);
            installTimeTv.setText(installTimeStr);
            installTimeTv.setOnClickListener(this);
            ((TextView) findViewById(R.id.install_time_label)).setText(wnd.getResources().getStringArray(R.array.d_list_sort)[2]);
        }
        // The installer is looked up only in the same installed, non-2 case. Any exception leaves
        // it null, and a null or empty result hides the "installed from" row.
        String whoInstallPkg = null;
        if ((2 != installState) && appObj.installed) {
            try {
                whoInstallPkg = pkgMgr.getInstallerPackageName(pkgName);
            } catch (Exception e) {
                // No-op
            }
        }
        if (TextUtils.isEmpty(whoInstallPkg)) {
            findViewById(R.id.install_from_layout).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.install_from)).setText(InstallerHelper.getAppLabel(wnd, whoInstallPkg));
        }
        final boolean fExist = appObj.installed;
        boolean fHasLaunch = PackageHelper.hasLaunchIntent(pkgMgr, pkgName);
        // true for user apps and updated system apps
        boolean fUninstallable = false;
        // Uninstallable means a non-system app or an updated system app. An unknown package leaves
        // the flag false.
        try {
            final int flags = pkgMgr.getApplicationInfo(pkgName, 0).flags;
            if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                fUninstallable = true;
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // Unknown package: left as not uninstallable
        }
        final View installLogIcon = findViewById(R.id.info_install_log);
        // The install-log icon is hidden only for an installed app that cannot be uninstalled.
        // Apps that are no longer installed still get it.
        if (!fUninstallable && fExist) {
            installLogIcon.setVisibility(View.GONE);
        } else {
            installLogIcon.setOnClickListener(this);
        }
        final View detailIcon = findViewById(R.id.info_app);
        // The details icon needs the app to be installed.
        if (fExist) {
            detailIcon.setOnClickListener(this);
        } else {
            detailIcon.setVisibility(View.GONE);
        }
        final Button runButton = (Button) findViewById(R.id.action_run);
        // Run needs an installed app with a launch intent. Its label is the third entry of
        // ao_types.
        if (fExist && fHasLaunch) {
            runButton.setText(wnd.getResources().getStringArray(R.array.ao_types)[2]);
            runButton.setOnClickListener(this);
        } else {
            runButton.setVisibility(View.GONE);
        }
        final View uninstallIcon = findViewById(R.id.action_cleanup);
        // Uninstall (action_cleanup) is offered only when the app is installed and uninstallable.
        if (!fExist || !fUninstallable) {
            uninstallIcon.setVisibility(View.GONE);
        } else {
            uninstallIcon.setOnClickListener(this);
        }
        final View cleanUpIcon = findViewById(R.id.action_unuse);
        // action_unuse is offered only for an app that is no longer installed, and only when the
        // host's shouldShowEnter is set.
        if (fExist || !wnd.shouldShowEnter) {
            cleanUpIcon.setVisibility(View.GONE);
        } else {
            cleanUpIcon.setOnClickListener(this);
        }
    }
    /**
     * A dismissed confirmation needs no handling here.
     */
    @Override
    public final void onPackageDeselected(String packageName) {
        // No-op
    }
}
