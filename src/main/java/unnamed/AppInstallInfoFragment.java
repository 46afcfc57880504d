/*
 * Shows install details of one app kept in a ViewModel and offers actions on it. onCreate fills
 * InstallInfoViewModel.app from the arguments unless the ViewModel already holds one.
 * onActivityCreated then reads that app, fills the time, version and installer rows, hides what
 * does not apply and registers this fragment as click listener on the rest. onClick passes each
 * click to the host window, which must be an AppOpts2Wnd because both methods cast the activity to
 * it. Separately, onPackageSelected starts deletion for a name with a "pkg:" prefix.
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

import androidx.core.os.BundleCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogOfAppWnd;

import java.util.ArrayList;

/**
 * Shows more install info of an app
 */
public final class AppInstallInfoFragment extends MenuFragmentBase
		implements View.OnClickListener, PackageSelectionListener {
	/**
	 * Argument key under which onCreate reads the PseudoAppObj parcelable, built from the class
	 * name and ".ao".
	 */
	public static final String STATE_KEY = StringUtils2.concat2(AppInstallInfoFragment.class.getName(), ".ao");
	public static final String CLASS_NAME = AppInstallInfoFragment.class.getName();

	public static final class InstallInfoViewModel extends ViewModel {
		public PseudoAppObj app;
	}

	/**
	 * Assigned in onCreate; onClick and onActivityCreated dereference it without a null check, so
	 * they rely on onCreate having run first.
	 */
	public InstallInfoViewModel viewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.app_opts_install_info_card_frg, container, false);
	}

	@Override
	public void onClick(View v) {
		final int vId = v.getId();
		// Null once the fragment is detached, and then the click is ignored; any other host type
		// fails this cast.
		final AppOpts2Wnd wnd = (AppOpts2Wnd) getActivity();
		if (null != wnd) {
			PseudoAppObj app = viewModel.app;
			if (null != app) {
				final String packageName = app.packageName;
				// The update time, first install time and install history views all open the
				// install log for this package, after which needsFinish is set on the window.
				if (R.id.install_history == vId
						|| R.id.update_time == vId
						|| R.id.first_install_time == vId) {
					InstallLogOfAppWnd.launch(wnd, packageName, app.label);
					wnd.needsFinish = true;
				} else if (R.id.app_info == vId) {
					// App details, uninstall and delete are not run directly but handed to
					// runWithUnlock together with the window.
					DateSizeUtils.runWithUnlock(wnd, new ShowAppDetailsRunnable(wnd, packageName, 1));
				} else if (R.id.open_app == vId) {
					UsageDb.launchApp(wnd, packageName);
					wnd.scheduleDelayedTask();
				} else if (R.id.uninstall == vId) {
					DateSizeUtils.runWithUnlock(wnd, new UninstallAppRunnable(this, packageName, wnd));
				} else if (R.id.delete == vId) {
					DateSizeUtils.runWithUnlock(wnd, new DispatchRunnable2(0, this, packageName));
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		InstallInfoViewModel viewModelTemp = new ViewModelProvider(this).get(InstallInfoViewModel.class);
		// Arguments are read only while the ViewModel holds no app. A retained ViewModel keeps the
		// earlier app; a fresh one after process death is filled again from the arguments.
		if (null == viewModelTemp.app) {
			Bundle args = getArguments();
			if (null != args)
				viewModelTemp.app = BundleCompat.getParcelable(args, STATE_KEY, PseudoAppObj.class);
		}
		viewModel = viewModelTemp;
	}

	@Override
	public void onPackageSelected(String packageName) {
		// Only a non-empty name starting with "pkg:" is acted on: the four prefix characters are
		// cut, so "pkg:com.example.app" becomes "com.example.app", which goes alone into a list
		// for startDeletion.
		if (!TextUtils.isEmpty(packageName)) {
			if (packageName.startsWith("pkg:")) {
				if (null != getActivity()) {
					final ArrayList<String> apps = new ArrayList<>(1);
					apps.add(packageName.substring(4));
					UninstalledAppsFragment.DeleteAppsTask.startDeletion(getActivity(), apps);
				}
			}
		}
	}

	@Override
	public void onPackageDeselected(String packageName) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		AppOpts2Wnd wnd = (AppOpts2Wnd) getActivity();
		// Without a host or an app this returns before any view is touched, leaving the layout as
		// inflated.
		if (null == wnd) {
			return;
		}

		PseudoAppObj app = viewModel.app;
		if (null == app) {
			return;
		}

		final String packageName = app.packageName;
		PackageManager pm = wnd.getPackageManager();
		final int installType = app.installState;
		final long firstInstallTime = app.installTime;
		final long lastUpdateTime = app.lastUpdateTime;

		// Date, time, year and weekday, all abbreviated; the first install time below uses the
		// same flags.
		String updateTime = DateUtils.formatDateTime(wnd, lastUpdateTime, DateUtils.FORMAT_SHOW_DATE |
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY |
				DateUtils.FORMAT_ABBREV_ALL);
		TextView textView = (TextView) findViewById(R.id.update_time);
		textView.setText(updateTime);
		textView.setOnClickListener(this);

		final String versionInfo;
		// installState 2 or a not-installed app shows only the uninstalled text; otherwise
		// installState 1 reads as installed and any other value as replaced, joined with a key
		// built from size and versionName.
		if (2 == installType || !app.installed) {
			versionInfo = getString(R.string.uninstalled);
		} else {
			String installStatus = getString(1 == installType
					? R.string.installed : R.string.replaced);
			versionInfo = getString(R.string.install_info,
					UsageDb.buildVersionedKey(app.size, app.versionName, false), installStatus);
		}
		((TextView) findViewById(R.id.version)).setText(versionInfo);

		// The first install row appears only when its time differs from the last update time and
		// is not Long.MIN_VALUE; otherwise its whole group is hidden.
		if (firstInstallTime != lastUpdateTime && Long.MIN_VALUE != firstInstallTime) {
			String installTime = DateUtils.formatDateTime(wnd, firstInstallTime, DateUtils.FORMAT_SHOW_DATE |
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY |
					DateUtils.FORMAT_ABBREV_ALL);
			TextView firstInstallTimeText = (TextView) findViewById(R.id.first_install_time);
			firstInstallTimeText.setText(installTime);
			firstInstallTimeText.setOnClickListener(this);
			textView = (TextView) findViewById(R.id.first_install_time_desc);
			textView.setText(wnd.getResources().getStringArray(R.array.app_list_sort_opts)[2]);
		} else {
			findViewById(R.id.first_install_time_group).setVisibility(View.GONE);
		}
		String installPackageName = null;
		// The installer is only asked for apps counted as installed; any exception leaves the name
		// null, which hides the installer group just as an empty name does.
		if (2 != installType && app.installed) {
			try {
				installPackageName = pm.getInstallerPackageName(packageName);
			} catch (Exception e) {
			}
		}
		if (TextUtils.isEmpty(installPackageName)) {
			findViewById(R.id.installer_group).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.installer)).setText(UsageDb.getAppLabel(wnd, installPackageName));
		}
		final boolean installed = app.installed;
		final boolean hasLaunchIntent = AppIconHelper.hasLaunchIntent(pm, packageName);
		// user apps and updated system apps can be uninstalled
		boolean canUninstall = false;
		// If the package is not found, canUninstall stays false; flags with FLAG_SYSTEM set and
		// FLAG_UPDATED_SYSTEM_APP clear also give false.
		try {
			int flags = pm.getApplicationInfo(packageName, 0).flags;
			canUninstall = (0 == (flags & ApplicationInfo.FLAG_SYSTEM)) ||
					(0 != (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP));
		} catch (PackageManager.NameNotFoundException e) {
		}

		View item = findViewById(R.id.install_history);
		// History is hidden only for an installed app that cannot be uninstalled; apps not
		// installed keep it.
		if (!canUninstall && installed) {
			item.setVisibility(View.GONE);
		} else {
			item.setOnClickListener(this);
		}

		item = findViewById(R.id.app_info);
		if (!installed) {
			item.setVisibility(View.GONE);
		} else {
			item.setOnClickListener(this);
		}

		Button button = (Button) findViewById(R.id.open_app);
		// Open needs both an installed app and a launch intent; its label is entry 2 of the widget
		// menu array.
		if (!installed || !hasLaunchIntent) {
			button.setVisibility(View.GONE);
		} else {
			String[] arr = wnd.getResources().getStringArray(R.array.widget_menu_items_full);
			button.setText(arr[2]);
			button.setOnClickListener(this);
		}

		item = findViewById(R.id.uninstall);
		if (!installed || !canUninstall) {
			item.setVisibility(View.GONE);
		} else {
			item.setOnClickListener(this);
		}

		boolean fromUninstalledAppList = wnd.shouldShowEnter;
		item = findViewById(R.id.delete);
		// Delete is offered only for an app not installed, and only when the window's
		// shouldShowEnter flag is set.
		if (installed || !fromUninstalledAppList) {
			item.setVisibility(View.GONE);
		} else {
			item.setOnClickListener(this);
		}
	}

}
