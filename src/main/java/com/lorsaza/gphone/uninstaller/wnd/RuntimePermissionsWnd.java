/*
 * Runs an activity with an empty layout that walks a caller's list of runtime permissions through
 * the system prompts and reports the outcome back. Callers use launchPermissionRequest, which
 * returns true at once when nothing is missing and otherwise starts this activity with the list in
 * permissionsExtra. onCreate records the list and computes permissionFlags. processPermissions
 * then trims the list, shows explanation dialogs for background location or notification access,
 * and hands the rest to an IntentHandler. Dialog callbacks and activity results re-enter
 * processPermissions, and the granted and denied callbacks finish with the permission list and
 * flags in the result Intent.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import androidx.activity.result.ActivityResultLauncher;
import androidx.collection.ArraySet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DialogListener;
import unnamed.ListUpdater;
import unnamed.AppBase;
import unnamed.IntentHandler;
import unnamed.PermissionItem;
import unnamed.MutableArrayMap;
import unnamed.PermissionRegistry;
import unnamed.StringSetWrapper;
import unnamed.AdBaseActivity;
import unnamed.PermissionHandler;
import unnamed.DeviceUtils2;
import unnamed.DisplayUtils2;
import unnamed.DebugLog;
import unnamed.ActivityChecks;
import unnamed.WaitDialogs;
import unnamed.ExceptionUtils;
import unnamed.GmailSender;
import unnamed.ObjectUtils;
import unnamed.DeviceFeatures2;
import unnamed.NotificationAccessUtils;
import unnamed.OnPermissionResult;

public final class RuntimePermissionsWnd extends AdBaseActivity implements DialogListener, ListUpdater {
	/**
	 * Intent extra keys are prefixed with the class name. permissionFlagsExtra carries the bitmask
	 * built in onCreate, which hasStorageFlag reads back.
	 */
	public static final String permissionsExtra =
			RuntimePermissionsWnd.class.getName() + ".ps",
			manageFlowExtra = RuntimePermissionsWnd.class.getName() + ".mflp",
			permissionFlagsExtra = RuntimePermissionsWnd.class.getName() + ".pc",
			backgroundLocationDlgTag = RuntimePermissionsWnd.class.getName() + ".blpd";
	/**
	 * Maps each permission in PermissionRegistry to its description. It is filled in onCreate and
	 * passed to the IntentHandler.
	 */
	public final MutableArrayMap permissionLabels = new MutableArrayMap(0);
	public PermissionHandler handler;
	public IntentHandler permissionRequester;
	/**
	 * Holds the requested list from the launching Intent. processPermissions works on a copy of
	 * it, while onDialogAction removes the notification-listener entry from this list directly.
	 */
	public StringSetWrapper permissionState;
	/**
	 * Bits: 1 for GmailSendHelper's required permissions, 2 for coarse location, 0x10 for every
	 * entry of getLocationPermissions, 4 for overlay and 8 for both storage permissions. Each bit
	 * reflects membership in the requested list.
	 */
	public int permissionFlags;
	/**
	 * Limits the background-location explanation to once per activity instance. Without it, the
	 * re-entry into processPermissions after the dialog is dismissed would show the dialog again
	 * instead of going on to the request.
	 */
	public boolean bgLocationDlgShown;
	public boolean manageFlow;

	/**
	 * Runs when the requester reports success, and the granted count it computes is only logged.
	 * The notification listener is removed before counting and added back as 1 when it is enabled.
	 * If background location was asked together with foreground location and either part is still
	 * missing, the requester is dropped so a second stage can run; otherwise the activity finishes
	 * with RESULT_OK.
	 */
	@OnPermissionResult(RESULT_OK)
	public void OnRequiredPermissionsGranted() {
		var builder = new StringBuilder();
		java.util.Set<String> requested = permissionState.set;
		var permissions = new ArraySet<>(requested);
		int notyGranted = permissions.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && NotificationAccessUtils.INSTANCE.isNotLowRamDevice() && NotificationAccessUtils.INSTANCE.isNotificationListenerEnabled(this) ? 1 : 0;
		permissions.remove("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");
		DebugLog.log(RuntimePermissionsWnd.this, builder.append(DisplayUtils2.countGrantedPermissions(this, permissions.toArray(new String[0])) + notyGranted).append(" permissions granted").toString());
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 30 && sdk >= 29) {
			java.util.Set<String> set = permissionState.set;
			// Example: the caller asked for {FINE, BACKGROUND}. The first round requests FINE
			// only, so BACKGROUND is still missing here. processPermissions runs again, finds FINE
			// granted, and moves on to BACKGROUND.
			if (DeviceFeatures2.isRApiLevel(this) && set.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && (set.contains("android.permission.ACCESS_COARSE_LOCATION") || set.contains("android.permission.ACCESS_FINE_LOCATION")) && (!DeviceUtils2.hasAllPermissions(this, "android.permission.ACCESS_BACKGROUND_LOCATION") || (DisplayUtils2.countGrantedPermissions(this, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION") == 0))) {
				// Clearing the requester forces processPermissions to build a new one from the
				// recomputed list instead of repeating the previous request.
				permissionRequester = null;
				processPermissions();
				return;
			}
		}
		var result = new Intent();
		var ary = (String[]) permissionState.set.toArray(new String[0]);
		result.putExtra(permissionsExtra, ary);
		result.putExtra(permissionFlagsExtra, permissionFlags);
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * When overlays are not allowed, the array is empty, so hasAllPermissions returns true for it
	 * and onCreate still sets flag 4.
	 */
	public static String[] getOverlayPermissions() {
		return ActivityChecks.isOverlayAllowed(ObjectUtils.createDefault()) ? new String[]{"android.permission.SYSTEM_ALERT_WINDOW"} : new String[0];
	}

	/**
	 * What the usage reminders need (AppPrefs.applyHighUsageReminder, request 26): posting
	 * notifications and drawing over other apps (the bubble; PrefWnd applies the result by flag 4).
	 */
	public static String[] getNotificationPermissions() {
		final java.util.ArrayList<String> permissions = new java.util.ArrayList<>();
		permissions.add("android.permission.POST_NOTIFICATIONS");
		Collections.addAll(permissions, getOverlayPermissions());
		return permissions.toArray(new String[0]);
	}

	/**
	 * Below API 29 only FINE is returned. On S and later, COARSE is added alongside FINE and
	 * BACKGROUND.
	 */
	public static String[] getLocationPermissions() {
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ? new String[]{"android.permission.ACCESS_FINE_LOCATION"} : DeviceFeatures2.isSOrLater() ? new String[]{
				"android.permission.ACCESS_FINE_LOCATION",
				"android.permission.ACCESS_COARSE_LOCATION",
				"android.permission.ACCESS_BACKGROUND_LOCATION"
		} : new String[]{
				"android.permission.ACCESS_FINE_LOCATION",
				"android.permission.ACCESS_BACKGROUND_LOCATION"}
		;
	}

	/**
	 * Uses request code 10 and no callback. It returns true only when both storage permissions are
	 * already granted; otherwise the answer arrives in the caller's activity result.
	 */
	public static boolean requestStoragePermissions(blBaseGgFrgWnd activity) {
		return launchPermissionRequest(activity, 10, null, false, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
	}

	/**
	 * Tests bit 8 of the returned flags. A null Intent counts as unset.
	 */
	public static boolean hasStorageFlag(Intent data) {
		return (data != null) && (data.getIntExtra(permissionFlagsExtra, 0) & 8) == 8;
	}

	public static boolean hasStoragePermissions(Context context) {
		return DeviceUtils2.hasAllPermissions(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
	}

	/**
	 * Order matters. RESULT_CANCELED is set first so that an early finish reports cancellation.
	 * The result is set again with the list and flags before processPermissions starts, so backing
	 * out at any later point still returns them.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		var root = new FrameLayout(this);
		setContentView(root);
		SetBackPressToCloseWndDisabled(true);
		ShowTransparentNavigationBar(root, root);
		setResult(RESULT_CANCELED);
		// The handler runs on the main looper and reaches the activity only through a weak
		// reference.
		handler = new PermissionHandler(Looper.getMainLooper());
		handler.activityRef = new WeakReference<>(this);
		var data = getIntent();

		var ary = data.getStringArrayExtra(permissionsExtra);
		// With nothing to ask, the activity finishes with the plain RESULT_CANCELED.
		if ((ary == null) || (ary.length == 0)) {
			finish();
			return;
		}

		permissionState = new StringSetWrapper(ary);
		manageFlow = getIntent().getBooleanExtra(manageFlowExtra, false);
		permissionFlags = 0;
		for (Object item : PermissionRegistry.items) {
			var permission = (PermissionItem) item;
			permissionLabels.put(permission.permission, permission.description);
		}
		// These tests check the requested list, not system grants. For example, a request naming
		// both storage permissions sets bit 8 even before either is granted.
		if (hasAllPermissions(GmailSender.getRequiredPermissions(this))) {
			permissionFlags |= 1;
		}
		if (hasAllPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
			permissionFlags |= 2;
		}
		if (hasAllPermissions(getLocationPermissions())) {
			permissionFlags |= 0x10;
		}
		if (hasAllPermissions(getOverlayPermissions())) {
			permissionFlags |= 4;
		}
		if (hasAllPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
			permissionFlags |= 8;
		}
		var intent = new Intent();
		var permissionArray = (String[]) permissionState.set.toArray(new String[0]);
		intent.putExtra(permissionsExtra, permissionArray);
		intent.putExtra(permissionFlagsExtra, permissionFlags);
		setResult(RESULT_CANCELED, intent);
		processPermissions();
	}

	@Override
	public final void onDestroy() {
		if (handler != null) {
			handler.clear();
		}
		super.onDestroy();
	}

	@Override
	public final void onDialogAction(String dslgName) {
		if ("noty_access_dlg".equals(dslgName)) {
			permissionState.set.remove("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");
			processPermissions();
		}
	}

	@Override
	public final void onDialogDismiss(String dslgName) {
		// Dismissing the notification-access dialog opens the listener settings with request code
		// 81. If those cannot be opened, processing continues without waiting. Dismissing the
		// background-location dialog resumes processing directly.
		if ("noty_access_dlg".equals(dslgName)) {
			if (!NotificationAccessUtils.INSTANCE.openNotificationListenerSettings(request_code_noty, this)) {
				processPermissions();
			}
		} else if (backgroundLocationDlgTag.equals(dslgName)) {
			processPermissions();
		}
	}

	private static final int request_code_noty = 81;

	/**
	 * Each call rebuilds the to-ask list from permissionState, so it can be re-entered after any
	 * dialog or settings return. It returns early whenever it shows a dialog. Only when no dialog
	 * is needed does it strip the notification listener, which is handled only through settings
	 * here, and start the request.
	 */
	public final void processPermissions() {
		// copy the requested permissions into a new set
		java.util.Set<String> requested = permissionState.set;
		ArraySet<String> permissions = new ArraySet<>(requested);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (DeviceFeatures2.isROrLater()) {
				boolean requestFine = manageFlow;
				AppBase app = ObjectUtils.createDefault();
				// Two-stage location at the R API level: when background and foreground are both
				// asked, background is never requested in the same round as foreground.
				if (DeviceFeatures2.isRApiLevel(app) && permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
						&& (permissions.contains("android.permission.ACCESS_COARSE_LOCATION") || permissions.contains("android.permission.ACCESS_FINE_LOCATION"))) {
					// Example: FINE is granted, BACKGROUND is not, and manageFlow is false. FINE
					// and COARSE are dropped, BACKGROUND stays, and the explanation dialog
					// follows.
					if (DeviceUtils2.hasAllPermissions(app, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
						permissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
					}
					if (DisplayUtils2.countGrantedPermissions(app, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION") > 0) {
						// In the manage flow, a still-missing FINE keeps the foreground pair in
						// the request so the grant can be upgraded. Otherwise, granted foreground
						// location is dropped.
						if (requestFine && permissions.contains("android.permission.ACCESS_FINE_LOCATION") && !DeviceUtils2.hasAllPermissions(app, "android.permission.ACCESS_FINE_LOCATION")) {
							permissions.add("android.permission.ACCESS_FINE_LOCATION");
							permissions.add("android.permission.ACCESS_COARSE_LOCATION");
						} else {
							permissions.remove("android.permission.ACCESS_FINE_LOCATION");
							permissions.remove("android.permission.ACCESS_COARSE_LOCATION");
						}
					}
					// background location is requested separately from foreground location
					if (permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
							&& (permissions.contains("android.permission.ACCESS_COARSE_LOCATION") || permissions.contains("android.permission.ACCESS_FINE_LOCATION"))) {
						permissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
					}
				}
			}
			// Shown only when background location is still to be asked and is not granted. If the
			// dialog cannot be created, the request proceeds without it.
			if (!bgLocationDlgShown && (permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && !DeviceUtils2.hasAllPermissions(this, "android.permission.ACCESS_BACKGROUND_LOCATION"))) {
				String rationale = getString(2131886208, getString(2131886671));
				CharSequence description = rationale;
				if (DeviceFeatures2.isROrLater()) {
					description = DisplayUtils2.getBackgroundPermissionDescription(this, rationale, "\n\n");
				}
				var dlg = ExceptionUtils.newAlertDialog(this, backgroundLocationDlgTag, null, description, getString(android.R.string.ok), null);
				if (dlg != null) {
					this.bgLocationDlgShown = true;
					dlg.setCancelable(false);
					return;
				}
			}
		}
		// Shown on every pass while the listener stays disabled. On a low-RAM device, or if the
		// dialog cannot be created, the entry is just removed and the rest is requested.
		if (permissions.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && NotificationAccessUtils.INSTANCE.isNotLowRamDevice() && !NotificationAccessUtils.INSTANCE.isNotificationListenerEnabled(this)) {
			var description = getString(2131886510);
			var dialog = ExceptionUtils.newAlertDialog(this, "noty_access_dlg", null, description, getString(android.R.string.ok), getString(android.R.string.cancel));
			if (dialog != null) {
				dialog.setCancelable(false);
				return;
			}
		}
		permissions.remove("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");
		// A requester from an earlier pass is reused as it is. List changes made after its
		// creation reach the request only once OnRequiredPermissionsGranted clears it.
		if (permissionRequester == null) {
			permissionRequester = IntentHandler.create(this, permissionFlags, true, permissionLabels, permissions.toArray(new String[0]));
			if (manageFlow && DeviceFeatures2.isSOrLater()) { permissionRequester.autoRequest = false; }
		}
		permissionRequester.startRequest();
	}

	/**
	 * Checks membership in the requested list only, not grants. An empty array returns true.
	 */
	public final boolean hasAllPermissions(String[] permissions) {
		for (String permission : permissions) {
			if (!permissionState.set.contains(permission)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results the requester claims stop here; all others go to the base class.
		if ((permissionRequester != null) && permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
			return;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public final String getTrackingPath() {
		return "/RuntimePermissions";
	}

	@Override
	public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
		// Code 81 is the return from the notification-listener settings. Processing resumes and
		// shows the dialog again if the listener is still off.
		if (requestCode == request_code_noty) {
			DebugLog.log(this, (NotificationAccessUtils.INSTANCE.isNotificationListenerEnabled(this) ? "granted" : "denied") + " permissions:[android.permission.BIND_NOTIFICATION_LISTENER_SERVICE]");
			processPermissions();
			return;
		}
		// On API 26 and later, results are deferred. A wait dialog is shown unless the one tracked
		// by dialogTag still exists. The result is then posted as message 100 after 800 ms;
		// removing earlier 100 messages first means only the latest result is delivered. If the
		// handler no longer reaches the window, the result is dropped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			var permissionHandler = handler;
			var wnd = permissionHandler.getWnd();
			if (wnd != null) {
				Fragment fragment;
				DialogFragment waitDialog;
				if (permissionHandler.dialogTag != null && (fragment = wnd.getSupportFragmentManager().findFragmentByTag(permissionHandler.dialogTag)) instanceof DialogFragment) {
					waitDialog = (DialogFragment) fragment;
				} else {
					waitDialog = null;
				}
				if (waitDialog == null) {
					String message = wnd.getString(2131886347);
					Fragment shown = WaitDialogs.show(wnd, null, message);
					if (shown != null) {
						permissionHandler.dialogTag = shown.getTag();
					} else {
						permissionHandler.dialogTag = null;
					}
				}
				// hand the result over to the handler after a short delay
				permissionHandler.removeMessages(100);
				permissionHandler.sendMessageDelayed(Message.obtain(permissionHandler, 100, requestCode, resultCode, data), 800L);
				return;
			}
		} else if (permissionRequester != null) {
			permissionRequester.onActivityResult(requestCode);
		}
	}

	@Override
	public final void updateArrayList(ArrayList permissions) {
		DebugLog.log(RuntimePermissionsWnd.this, "granted permissions:" + permissions);
	}

	@Override
	public final void updateList(List permissions) {
		DebugLog.log(RuntimePermissionsWnd.this, "denied permissions:" + permissions);
		Intent result = new Intent();
		var ary = (String[]) permissionState.set.toArray(new String[0]);
		result.putExtra(permissionsExtra, ary);
		result.putExtra(permissionFlagsExtra, permissionFlags);
		setResult(RESULT_CANCELED, result);
		finish();
	}

	/**
	 * Returns true only when everything is already granted. The notification listener counts as
	 * granted when enabled and is ignored on low-RAM devices. Otherwise it launches this activity
	 * with the full original list and returns false. The launch goes through the callback when one
	 * is given, leaving requestCode unused, or through startActivityForResult on the fragment or
	 * activity.
	 */
	public static boolean launchPermissionRequest(Object activityFrg, int requestCode, ActivityResultLauncher<Intent> callback, boolean manageFlow, String[] permissions) {
		// activityFrg must be a Fragment or an Activity; anything else fails the cast.
		var activityContext = (activityFrg instanceof Fragment) ? ((Fragment) activityFrg).getContext() : (Activity) activityFrg;
		var requiredPermissions = new ArraySet<>(0);
		Collections.addAll(requiredPermissions, permissions);
		var permissionState = new ArraySet<>(requiredPermissions);
		boolean permissionsGranted;
		if (permissionState.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && NotificationAccessUtils.INSTANCE.isNotLowRamDevice() && !NotificationAccessUtils.INSTANCE.isNotificationListenerEnabled(activityContext)) {
			permissionsGranted = false;
		} else {
			permissionState.remove("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");
			permissionsGranted = DeviceUtils2.hasAllPermissions(activityContext, permissionState.toArray(new String[0]));
		}
		if (permissionsGranted) {
			return true;
		}
		var intent = new Intent(activityContext, RuntimePermissionsWnd.class);
		intent.putExtra(permissionsExtra, permissions);
		intent.putExtra(manageFlowExtra, manageFlow);
		if (callback == null) {
			boolean b;
			if (activityFrg instanceof Fragment) {
				((Fragment) activityFrg).startActivityForResult(intent, requestCode, null);
				b = false;
			} else {
				((Activity) activityFrg).startActivityForResult(intent, requestCode);
				b = false;
			}
			return b;
		} else {
			callback.launch(intent, null);
			return false;
		}
	}

	/**
	 * Uses request code 0. With a callback, the result arrives through that callback.
	 */
	public static boolean requestNotificationPermission(Activity activity, ActivityResultLauncher<Intent> callback) {
		return launchPermissionRequest(activity, 0, callback, false, new String[]{"android.permission.POST_NOTIFICATIONS"});
	}
}
