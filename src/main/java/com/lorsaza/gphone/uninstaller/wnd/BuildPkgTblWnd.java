/*
 * Hosts the screen shown while the package table is built. One DispatchReceiver listens both for
 * AppScanner.ACTION_STATUS through SyncService and for the two activity-db status actions through a
 * system registration. The first resume schedules a coroutine job. proceedAfterPermission then
 * decides what follows: with autoStart it walks the usage-stats permission flow, and without it it
 * only tries to broadcast an integrity-check request to BgRecv. Returning from the usage-access
 * settings screen re-enters proceedAfterPermission. Every path that is not left waiting on a
 * broadcast or dialog ends with ProcessRestarter.restart followed by finish.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

import unnamed.AppUsageSettings;
import unnamed.DialogHost;
import unnamed.ConfirmDialogs;
import unnamed.DispatchReceiver;
import unnamed.DispatcherHolder;
import unnamed.CoroutineLauncher;
import unnamed.HostActivity;
import unnamed.AppScanner;
import unnamed.BuildPkgObserver;
import unnamed.PermissionDialog;
import unnamed.PrefsAccess;
import unnamed.ProcessRestarter;
import unnamed.AdManager;
import unnamed.ReceiverHelper;
import unnamed.ScheduleJobsLambda;
import unnamed.UsageAccessHelper;

/**
 * Waits for the package table to be built, then either starts the integrity check
 * or asks for usage access before handing over to ProcessRestarter.
 */
public final class BuildPkgTblWnd extends HostActivity implements DialogHost {
	/**
	 * Boolean intent extra read into autoStart in onCreate; when it is absent autoStart stays
	 * false.
	 */
	public static final String extraAutoStart = BuildPkgTblWnd.class.getName() + ".ruw";
	/**
	 * Bundle key under which onSaveInstanceState stores permissionState's value so onCreate can
	 * restore it after recreation.
	 */
	public static final String stateKeyUsageChecked = BuildPkgTblWnd.class.getName() + ".d";

	/**
	 * Chooses the branch in proceedAfterPermission: true runs the usage-permission flow, false
	 * only tries the integrity check.
	 */
	public boolean autoStart;
	public TextView statusText;
	/**
	 * The same receiver is registered twice, once with SyncService and once with the system, so
	 * onDestroy has to remove both registrations.
	 */
	public DispatchReceiver statusReceiver;
	/**
	 * Attached to the activity in onCreate and immediately set from the restored flag, before the
	 * other two holders are attached.
	 */
	public final MutableLiveData<Boolean> permissionState = new MutableLiveData<>();
	public final MutableLiveData<Integer> dbStatusState = new MutableLiveData<>();
	public final MutableLiveData<Integer> initState = new MutableLiveData<>();

	@Override
	public final AdManager CreateAdManager() {
		return null;
	}

	@Override
	public final void onActivityResultFragments(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
			// Comes back from the usage-access settings opened by onDialogButtonClicked with this
			// request code; the result code is ignored and the permission is checked again from
			// scratch.
			case 65029:
				proceedAfterPermission();
				break;
			default:
				super.onActivityResultFragments(requestCode, resultCode, intent);
				break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wnd_build_pkg_tbl);
		SetBackPressToCloseWndDisabled(true);
		ShowTransparentNavigationBar(requireView(R.id.indeterminate_progress), requireView(R.id.ad_holder));
		SetSupportActionBar(R.id.toolbar);
		var actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
		}
		statusText = (TextView)findViewById(R.id.progress_text);
		statusReceiver = new DispatchReceiver(this, (byte)7);
		var filter = new IntentFilter(AppScanner.ACTION_STATUS);
		LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);
		var dbFilter = new IntentFilter("com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate");
		dbFilter.addAction("com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDbStatusUpdate");
		ReceiverHelper.registerReceiverCompat(this, statusReceiver, dbFilter);
		// Neither a saved usage-check flag nor auto-start applies unless the intent or the saved
		// state says so.
		boolean afterReq = false;
		autoStart = false;
		autoStart = getIntent().getBooleanExtra(extraAutoStart, autoStart);
		if (savedInstanceState != null) {
			afterReq = savedInstanceState.getBoolean(stateKeyUsageChecked, afterReq);
		}
		permissionState.observe(this, new BuildPkgObserver(this, 0));
		permissionState.setValue(afterReq);
		dbStatusState.observe(this, new BuildPkgObserver(this, 1));
		initState.observe(this, new BuildPkgObserver(this, 2));
	}

	@Override
	public final void onDestroy() {
		// Null only if onCreate never reached the receiver creation; both registrations are
		// removed together.
		if (statusReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
			ReceiverHelper.unregisterReceiverSafely(this, statusReceiver);
		}
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The up button is disabled in onCreate, so a home item is consumed here without
		// navigating.
		if (item.getItemId() == android.R.id.home) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		// Scheduling happens only on the first resume, so coming back from the settings screen or
		// a dialog does not start it again.
		if (GetResumeFragmentsCalledCount() == 1) {
			CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), null, 0, new ScheduleJobsLambda(this, null, (byte)14), 3);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		final var grantPmsUsageAccess = permissionState.getValue();
		outState.putBoolean(stateKeyUsageChecked, Boolean.TRUE.equals(grantPmsUsageAccess));
	}

	/**
	 * Returns true only when the background service is enabled and the broadcast was sent;
	 * proceedAfterPermission then keeps the window open, and otherwise it restarts and finishes.
	 */
	public final boolean tryStartIntegrityCheck() {
		if ((BgSrvc.serviceState.get() != 0)) {
			Intent intent = new Intent(this, BgRecv.class);
			intent.setAction("com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDb");
			return ReceiverHelper.sendBroadcastSafely(this, intent);
		}
		return false;
	}

	/**
	 * Each path either returns to wait or falls through to the restart at the end. Example:
	 * autoStart true, permission granted, background service already enabled: initActivityDb is
	 * skipped, started stays false, the service is started and the method falls through to
	 * restart.
	 */
	public final void proceedAfterPermission() {
		boolean started = false;
		if (autoStart) {
			// before Android O the permission is only requested when app usage v2 is enabled
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !AppUsageSettings.isAppUsageV2Enabled()) {
				ProcessRestarter.restart(this, 0, false, null);
				finish();
				return;
			}
			// With the permission granted, the activity db is initialized only while the
			// background service is still disabled; a true result keeps the window open.
			if (UsageAccessHelper.hasUsageStatsPermission(this)) {
				if (!(BgSrvc.serviceState.get() != 0)) {
					started = BgRecv.initActivityDb(this, -1);
				}
				BgRecv.runCheck(this);
				if (started) {
					return;
				}
			} else {
				// settings screen unavailable and the dialog was already shown
				if (!UsageAccessHelper.isUsageAccessSettingsAvailable(this) && AppUsageSettings.isReqUsagePmsDlgShown()) {
					ProcessRestarter.restart(this, 0, false, null);
					finish();
					return;
				}
				// Records that the dialog was shown, which the check above reads on a later pass
				// to skip the dialog when no settings screen exists, and flags the change for
				// backup.
				PrefsAccess.put(Boolean.TRUE, "req_usage_pms_dlg_show");
				MyBackupAgent.notifyDataChanged(this);
				var title = getString(R.string.no_usage_permission);
				var msg = getString(R.string.no_usage_permission_details);
				var ok = getString(R.string.ok);
				var cancel = getString(android.R.string.cancel);
				var fragment = new PermissionDialog();
				// The dialog can't be cancelled, so it ends only through its button or through
				// dismissal, both handled below.
				fragment.setCancelable(false);
				// A null result means no dialog was shown, so the flow falls through to the
				// restart instead of waiting.
				if (ConfirmDialogs.show(this, "no_usage_permission", title, msg, ok, cancel, null, fragment) != null) {
					return;
				}
			}
		} else if (tryStartIntegrityCheck()) {
			return;
		}
		// Shared exit for every path that has nothing left to wait for.
		ProcessRestarter.restart(this, 0, false, null);
		finish();
	}

	public final String getScreenPath() {
		return "/BuildPkgTbl";
	}

	@Override
	public final void onDialogDismissed(String tag) {
		// Dismissal of the permission dialog ends this window through the restart.
		if ("no_usage_permission".equals(tag)) {
			ProcessRestarter.restart(this, 0, false, null);
			finish();
		}
	}

	@Override
	public final void onDialogButtonClicked(String tag) {
		// The result of the settings screen returns to onActivityResultFragments under 65029.
		if ("no_usage_permission".equals(tag)) {
			UsageAccessHelper.openUsageAccessSettings(65029, this);
		}
	}
}
