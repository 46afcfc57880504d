/*
 * Runs a runtime permission request for an Activity, a support Fragment or a platform Fragment
 * that also implements PermissionCallbacks. create validates the caller. proceed either runs the
 * caller's @OnRequestResult handler at once, when all permissions are held, or asks the system.
 * Results reach this object only through onRequestPermissionsResult and onActivityResult, which
 * split outcomes into granted and denied lists, report them and rerun the handler once nothing is
 * denied. handleSpecialPermission opens settings screens with settingsRequestCode, so returning
 * from them leads to a recheck in onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.resources.MaterialAttributes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public final class PermissionRequest {

	/**
	 * Request code for settings screens started from this object. onActivityResult reacts only to
	 * this code.
	 */
	private static final int DEFAULT_SETTINGS_REQUEST_CODE = 80;
	/**
	 * Evaluated once at class load from UsageHistoryUtil.isApi31(). It gates every
	 * partial-location rule below.
	 */
	public static final boolean partialLocationSupported = UsageHistoryUtil.isApi31();
	
	public PermissionCallbacks caller;
	public int settingsRequestCode;
	public int requestCode;
	public String[] permissions;
	/**
	 * Per-request switch that defaults to partialLocationSupported. Both must be true for an
	 * approximate-location grant to count as a fine one.
	 */
	public boolean partialLocationEnabled;
	/**
	 * Optional map from a permission name to a CharSequence explanation shown beside that
	 * permission in the denied dialog. It may be null.
	 */
	public Map permissionMessages;
	/**
	 * Permissions known to be granted across result rounds. onActivityResult compares its size
	 * with permissions to find grants made in settings.
	 */
	public final ArrayList grantedPermissions;
	/**
	 * When true, denied permissions go to a dialog instead of onPermissionsDenied.
	 */
	public boolean showDeniedDialog;

	/**
	 * Logs and returns null when the caller is not an Activity or a Fragment of either kind, or
	 * does not implement PermissionCallbacks. Otherwise it returns a request whose settings code
	 * is the default 80.
	 */
	public static PermissionRequest create(Object caller, int requestCode, boolean showDeniedDialog,
			Map permissionMessages, String... permissions) {
		boolean isActivity = caller instanceof Activity;
		boolean isSupportFragment = caller instanceof Fragment;
		boolean isFragment = caller instanceof android.app.Fragment;
		if (!isSupportFragment && !isActivity && !isFragment) {
			Logger3.log("Caller must be an Activity or a Fragment.");
			return null;
		}
		if (!(caller instanceof PermissionCallbacks)) {
			Logger3.log("Caller must implement PermissionCallbacks.");
			return null;
		}
		PermissionRequest req = new PermissionRequest();
		req.caller = (PermissionCallbacks) caller;
		req.settingsRequestCode = DEFAULT_SETTINGS_REQUEST_CODE;
		req.requestCode = requestCode;
		req.permissions = permissions;
		req.permissionMessages = permissionMessages;
		req.showDeniedDialog = showDeniedDialog;
		return req;
	}

	/**
	 * An empty permission array and an empty list keep the other methods usable on an instance
	 * built without create.
	 */
	public PermissionRequest() {
		this.partialLocationEnabled = partialLocationSupported;
		this.permissions = new String[0];
		this.grantedPermissions = new ArrayList();
	}

	public final void proceed() {
		if (hasPermissions()) {
			PermissionRequest.invokeAnnotatedMethod(requestCode, caller);
			return;
		}
		// Stops silently when no Activity is reachable, for example from a detached platform
		// Fragment.
		if (activityOf(caller) == null) {
			return;
		}
		requestPermissions2(caller, permissions, requestCode);
	}

	/**
	 * Returns false for a foreign request code so the caller can route it elsewhere. Otherwise it
	 * consumes the result and returns true.
	 */
	public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (this.requestCode != requestCode) {
			return false;
		}
		ArrayList granted = new ArrayList();
		ArrayList denied = new ArrayList();
		for (int i = 0; i < permissions.length; i++) {
			String permission = permissions[i];
			boolean isGranted = false;
			Activity activity = activityOf(caller);
			// When an Activity is reachable, the live grant state is read and grantResults is
			// ignored. Only without one is grantResults used, where 0 is the platform's
			// PERMISSION_GRANTED value.
			if (activity != null) {
				isGranted = DeviceUtils2.isPermissionGranted(activity, permission);
			} else if (grantResults[i] == 0) {
				isGranted = true;
			}
			if (isGranted) {
				granted.add(permission);
				grantedPermissions.add(permission);
			} else {
				denied.add(permission);
				grantedPermissions.remove(permission);
			}
		}
		String notificationPermission = "android.permission.POST_NOTIFICATIONS";
		// Depending on the two noOwner checks over the answered array and the requested array, the
		// notification permission's state is read directly and filed like the others. This happens
		// only when the platform check for API 33 fails or the context's SdkInfo level is below
		// 33.
		if (!AppUtils.noOwner(notificationPermission, permissions)
				&& AppUtils.noOwner(notificationPermission, this.permissions)) {
			Context context = contextOf(caller);
			if (context != null && (!UsageHistoryUtil.isApi33() || SdkInfo.getSdkLevel(context) < 33)) {
				boolean isGranted = DeviceUtils2.isPermissionGranted(context, notificationPermission);
				if (isGranted) {
					granted.add(notificationPermission);
					grantedPermissions.add(notificationPermission);
				} else {
					denied.add(notificationPermission);
					grantedPermissions.remove(notificationPermission);
				}
			}
		}
		// Example: a request for COARSE and FINE where the user picks approximate gives granted
		// [COARSE] and denied [FINE]. FINE is moved over, so denied becomes empty and the handler
		// runs at the end.
		if (partialLocationSupported
				&& partialLocationEnabled
				&& granted.contains("android.permission.ACCESS_COARSE_LOCATION")
				&& denied.contains("android.permission.ACCESS_FINE_LOCATION")) {
			denied.remove("android.permission.ACCESS_FINE_LOCATION");
			granted.add("android.permission.ACCESS_FINE_LOCATION");
		}
		// Granted permissions are reported first, even when others were denied.
		if (!granted.isEmpty()) {
			caller.onPermissionsGranted(granted);
		}
		if (!denied.isEmpty()) {
			// With the dialog enabled, onPermissionsDenied is not called here. Without a reachable
			// Activity, the denied list is not reported at all.
			if (showDeniedDialog) {
				Activity activity = activityOf(caller);
				if (activity != null) {
					// The two lists stay index-aligned, one label and one message (possibly null)
					// per denied permission, in the form PermissionListAdapter receives them.
					ArrayList permissionLabels = new ArrayList();
					ArrayList permissionMessages = new ArrayList();
					for (Object obj : denied) {
						String perm = (String) obj;
						permissionLabels.add(DeviceUtils2.getPermissionLabel(activity, perm));
						permissionMessages.add(
						    this.permissionMessages != null ? (CharSequence) this.permissionMessages.get(perm) : null
						);
					}
					// The layout variant depends on MaterialAttributes.鐼 applied to the theme with
					// the isMaterial3Theme attribute.
					View dialogView = LayoutInflater.from(activity).inflate(
							MaterialAttributes.鐼(activity.getTheme(), R.attr.isMaterial3Theme, false)
									? R.layout.gab_m3__permission_not_granted_dlg_content
									: R.layout.gab__permission_not_granted_dlg_content,
							null, false);
					// The cancel button's ClickActionListener (kind 2) and the item-click listener
					// both receive this request and the denied list. The item listener also gets
					// the dialog.
					AlertDialog dialog = DialogBuilders.createDialogBuilder(activity)
							.setNegativeButton(android.R.string.cancel,
									new ClickActionListener(2, this, denied))
							.withDefaults()
							.setView(dialogView)
							.create();
					((TextView) ViewFinder2.find(dialogView, R.id.text))
							.setText(R.string.bab_app_permissions_not_grant);
					ListView listView = (ListView) ViewFinder2.find(dialogView, R.id.list);
					listView.setAdapter(
							new PermissionListAdapter(activity, permissionLabels, permissionMessages));
					listView.setOnItemClickListener(
							new DeniedPermissionItemClickListener(this, denied, dialog));
					dialog.show();
					// Sizing is applied after show(). -1 and -2 are MATCH_PARENT width and
					// WRAP_CONTENT height, and writing the attributes back pushes the change to
					// the window.
					Window window = dialog.getWindow();
					if (window != null) {
						window.setLayout(-1, -2);
						window.setAttributes(window.getAttributes());
					}
				}
			} else {
				caller.onPermissionsDenied(denied);
			}
		}
		// The handler runs only when nothing was denied. An empty answer, such as a cancelled
		// request, runs nothing.
		if (!granted.isEmpty() && denied.isEmpty()) {
			PermissionRequest.invokeAnnotatedMethod(this.requestCode, caller);
		}
		return true;
	}

	/**
	 * Handles the return from a settings screen. A settingsRequestCode of -1 disables this, and
	 * other codes are ignored.
	 */
	public final void onActivityResult(int requestCode) {
		if (this.settingsRequestCode == -1 || requestCode != this.settingsRequestCode) {
			return;
		}
		if (hasPermissions()) {
			// Example: permissions {A, B}, grantedPermissions [A], and both now held. The sizes 1
			// and 2 differ, so only B is reported as newly granted and recorded.
			if (grantedPermissions.size() != permissions.length) {
				ArrayList newGranted = new ArrayList();
				for (String perm : permissions) {
					if (!grantedPermissions.contains(perm)) {
						newGranted.add(perm);
						grantedPermissions.add(perm);
					}
				}
				if (!newGranted.isEmpty()) {
					caller.onPermissionsGranted(newGranted);
				}
			}
			PermissionRequest.invokeAnnotatedMethod(this.requestCode, caller);
		} else {
			// Something is still missing, so the system request is issued again with the original
			// request code.
			requestPermissions2(caller, permissions, this.requestCode);
		}
	}

	/**
	 * A reachable Activity is needed to query grants. Without one, the request always counts as
	 * not held.
	 */
	public final boolean hasPermissions() {
		Activity activity = activityOf(caller);
		if (activity == null) {
			return false;
		}
		// When both location permissions pass the noOwner checks and only approximate location is
		// held, FINE is dropped from a copy of the array, so coarse access alone satisfies the
		// check. The stored array is left unchanged.
		if (partialLocationSupported 
				&& partialLocationEnabled
				&& AppUtils.noOwner("android.permission.ACCESS_COARSE_LOCATION", permissions)
				&& AppUtils.noOwner("android.permission.ACCESS_FINE_LOCATION", permissions)) {
			if (DeviceUtils2.isPermissionGranted(activity, "android.permission.ACCESS_COARSE_LOCATION")
					&& !DeviceUtils2.isPermissionGranted(activity, "android.permission.ACCESS_FINE_LOCATION")) {
				ArrayList perms = new ArrayList(Arrays.asList(permissions));
				perms.remove("android.permission.ACCESS_FINE_LOCATION");
				return DeviceUtils2.hasAllPermissions(activity,
				    (String[]) perms.toArray(new String[0]));
			}
		}
		return DeviceUtils2.hasAllPermissions(activity, permissions);
	}

	/**
	 * Callers that are neither an Activity nor one of the two Fragment types fall through, and
	 * nothing is requested.
	 */
	public static void requestPermissions2(Object caller, String[] permissions, final int requestCode) {
		// In that case a PermissionResultTask for this code and caller is handed to
		// PermissionResultEvent.DEFAULT_FALSE, and the method returns.
		if (Build.VERSION.SDK_INT <= 32 
				&& permissions.length == 1
				&& AppUtils.noOwner("android.permission.POST_NOTIFICATIONS", permissions)) {
			// 系统版本低于 33 且仅请求通知权限时，不走系统授权请求
			PermissionResultEvent.DEFAULT_FALSE.dispatch(
			    new PermissionResultTask(requestCode, caller));
			return;
		}
		// A failure while asking becomes an error dialog instead of propagating. With no Activity
		// it is dropped silently.
		try {
			if (caller instanceof Activity) {
				ActivityCompat.requestPermissions((Activity) caller, permissions, requestCode);
				return;
			}
			if (caller instanceof Fragment) {
				((Fragment) caller).齂(requestCode, permissions);
				return;
			}
			if (caller instanceof android.app.Fragment) {
				((android.app.Fragment) caller).requestPermissions(permissions, requestCode);
				return;
			}
		} catch (Exception e) {
			// 鉴权请求失败时兜底提示
			Activity activity = activityOf(caller);
			if (activity != null) {
				ErrorDialogFragment.show(activity, null, activity.getString(R.string.bl_no_app_found));
			}
		}
	}

	/**
	 * Returns true when a flow was started or handed off. It returns false when there is no
	 * context, the caller type is unsupported for that permission, or a screen could not be
	 * opened. Permissions without a branch of their own fall through to a rationale check at the
	 * end.
	 */
	public final boolean handleSpecialPermission(final String target) {
		Context context = contextOf(caller);
		if (context == null) {
			return false;
		}
		// 悬浮窗权限
		if (target.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
			return openSettingsAction(context, "android.settings.action.MANAGE_OVERLAY_PERMISSION");
		}
		// 写系统设置权限
		else if (target.equals("android.permission.WRITE_SETTINGS")) {
			return openSettingsAction(context, "android.settings.action.MANAGE_WRITE_SETTINGS");
		}
		// 所有文件访问权限
		else if (target.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
			return openSettingsAction(context, "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
		}
		// 精准闹钟权限
		else if (target.equals("android.permission.SCHEDULE_EXACT_ALARM")) {
			return openSettingsAction(context, "android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
		}
		// 忽略电池优化权限
		else if (target.equals("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
			return openSettingsAction(context, "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
		}
		// 使用状况统计权限
		else if (target.equals("android.permission.PACKAGE_USAGE_STATS")) {
			// Usage access is registered with PendingStore under settingsRequestCode instead of
			// opening a screen here.
			if (caller instanceof Activity) {
				PendingStore.addPending(this.settingsRequestCode, (Activity) caller);
				return true;
			}
			if (caller instanceof Fragment) {
				PendingStore.addPending(this.settingsRequestCode, (Fragment) caller);
				return true;
			}
			return false;
		}
		// 无障碍服务权限
		else if (target.equals("android.permission.BIND_ACCESSIBILITY_SERVICE")) {
			// Only Activities and support Fragments are handled. A launch failure shows an error
			// dialog but still returns true.
			if (caller instanceof Activity) {
				Activity activity = (Activity) caller;
				try {
					activity.startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), settingsRequestCode);
				} catch (Throwable th) {
					DialogUtil.showError(activity, null, activity.getString(R.string.bl_no_app_found));
				}
				return true;
			}
			if (caller instanceof Fragment) {
				Fragment fragment = (Fragment) caller;
				try {
					fragment.startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), settingsRequestCode, null);
				} catch (Throwable th) {
					DialogUtil.showErrorForFragment(fragment, null,
					    fragment.ك(R.string.bl_no_app_found), new DialogUtil());
				}
				return true;
			}
			return false;
		}
		// 画中画权限
		else if (target.equals("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE")) {
			return openSettingsAction(context, "android.settings.PICTURE_IN_PICTURE_SETTINGS");
		}
		// 通知发送权限
		else if (target.equals("android.permission.POST_NOTIFICATIONS")) {
			// Below the API 26 check nothing is attempted. Otherwise
			// NotificationPermission.request decides the result, and any exception yields false.
			if (!UsageHistoryUtil.isApi26()) {
				return false;
			}
			try {
				if (caller instanceof Activity) {
					return NotificationPermission.request((Activity) caller, (Activity) caller, null, settingsRequestCode);
				}
				if (caller instanceof Fragment) {
					return NotificationPermission.request(
							((Fragment) caller).鸕(), (Fragment) caller, null, settingsRequestCode);
				}
				if (caller instanceof android.app.Fragment) {
					return NotificationPermission.request(
					    ((android.app.Fragment) caller).getContext(),
					    (android.app.Fragment) caller, null, settingsRequestCode);
				}
				return false;
			} catch (Exception e) {
				Activity act = activityOf(caller);
				if (act != null) {
					ErrorDialogFragment.show(act, context.getString(R.string.bl_error),
							act.getString(R.string.bl_no_app_found));
				}
				return false;
			}
		}
		// 勿扰权限
		else if (target.equals("android.permission.ACCESS_NOTIFICATION_POLICY")) {
			if (caller instanceof Activity) {
				FlagResolver.openPolicySettings(settingsRequestCode, (Activity) caller);
				return true;
			}
			if (caller instanceof Fragment) {
				FlagResolver.openPolicySettings(settingsRequestCode, (Fragment) caller);
				return true;
			}
			return false;
		}
		// 通知监听服务权限
		else if (target.equals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
			// Unlike the do-not-disturb branch, this branch returns whatever
			// FlagResolver.isPolicyGranted returns.
			if (caller instanceof Activity) {
				return FlagResolver.isPolicyGranted(settingsRequestCode, (Activity) caller);
			}
			if (caller instanceof Fragment) {
				return FlagResolver.isPolicyGranted(settingsRequestCode, (Fragment) caller);
			}
			return false;
		}
		// 显示权限说明或进入应用详情
		boolean flagCheck = false;
		// If the platform says a rationale should be shown, the whole permission array is
		// requested again through the system. Otherwise the app's details settings screen is
		// opened.
		if (caller instanceof Activity) {
			flagCheck = ActivityCompat.shouldShowRequestPermissionRationale((Activity) caller, target);
		} else if (caller instanceof Fragment) {
			flagCheck = ((Fragment) caller).shouldShowRequestPermissionRationale(target);
		} else if (caller instanceof android.app.Fragment) {
			flagCheck = ((android.app.Fragment) caller).shouldShowRequestPermissionRationale(target);
		}
		if (flagCheck) {
			requestPermissions2(caller, permissions, requestCode);
			return true;
		}
		return openSettingsAction(context, "android.settings.APPLICATION_DETAILS_SETTINGS");
	}

	/**
	 * Builds a package: URI from the context (package p gives data package:p) and starts the
	 * action for result with settingsRequestCode.
	 */
	public final boolean openSettingsAction(Context context, String action) {
		try {
			Intent settingsIntent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
			settingsIntent.addCategory("android.intent.category.DEFAULT");
			// A launch failure shows an error dialog but still returns true, and only a failure
			// while building the intent returns false. A caller of none of the three types starts
			// nothing yet still returns true.
			try {
				if (caller instanceof Activity) {
					((Activity) caller).startActivityForResult(settingsIntent, settingsRequestCode);
				} else if (caller instanceof Fragment) {
					((Fragment) caller).startActivityForResult(settingsIntent, settingsRequestCode, null);
				} else if (caller instanceof android.app.Fragment) {
					((android.app.Fragment) caller).startActivityForResult(settingsIntent, settingsRequestCode);
				}
			} catch (Exception e) {
				Activity activity = activityOf(caller);
				if (activity != null) {
					ErrorDialogFragment.show(activity, null, activity.getString(R.string.bl_no_app_found));
				}
			}
			return true;
		} catch (Exception e) {
			Activity activity = activityOf(caller);
			if (activity != null) {
				ErrorDialogFragment.show(activity, context.getString(R.string.bl_error),
						activity.getString(R.string.bl_no_app_found));
			}
			return false;
		}
	}

	/**
	 * Returns null for any caller that is neither an Activity nor one of the two Fragment types.
	 */
	public static Context contextOf(Object caller) {
		if (caller instanceof Activity) {
			return (Context) caller;
		}
		if (caller instanceof Fragment) {
			return ((Fragment) caller).韇();
		}
		if (caller instanceof android.app.Fragment) {
			return ((android.app.Fragment) caller).getContext();
		}
		return null;
	}

	/**
	 * Returns null for other caller types and for a platform Fragment that is not attached to an
	 * Activity.
	 */
	public static Activity activityOf(Object caller) {
		if (caller instanceof Activity) {
			return (Activity) caller;
		}
		if (caller instanceof Fragment) {
			return ((Fragment) caller).鼘();
		}
		if (caller instanceof android.app.Fragment) {
			return ((android.app.Fragment) caller).getActivity();
		}
		return null;
	}

	// 利用反射映射调用带 @OnRequestResult 注解的处理方法
	public static void invokeAnnotatedMethod(int requestCode, Object caller) {
		// Finds the first method declared on the caller's class whose @OnRequestResult matches
		// requestCode, and calls it with no arguments.
		boolean isHasViews = false;
		Class currentCls = caller.getClass();
		// If the simple name ends in _ and the caller implements AndroidAnnotations' HasViews, the
		// search moves one level up to the superclass. If that library is absent, the class is
		// used as is.
		if (currentCls.getSimpleName().endsWith("_")) {
			try {
				Class hasViewCls = Class.forName("org.androidannotations.api.view.HasViews");
				isHasViews = hasViewCls.isInstance(caller);
			} catch (ClassNotFoundException e) {
			}
		}
		if (isHasViews) {
			currentCls = currentCls.getSuperclass();
		}
		if (currentCls == null) {
			return;
		}
		// Only methods declared on this one class are seen, not inherited ones. Reflection does
		// not fix their order, so with several matches the chosen one is not fixed.
		Method[] methods = currentCls.getDeclaredMethods();
		for (Method m : methods) {
			if (!m.isAnnotationPresent(OnRequestResult.class)) {
				continue;
			}
			OnRequestResult anno = (OnRequestResult) m.getAnnotation(OnRequestResult.class);
			if (anno == null) {
				continue;
			}
			int[] codes = anno.value();
			if (codes == null) {
				continue;
			}
			boolean matched = false;
			// A value of exactly {-1} matches any code. Otherwise the list must contain
			// requestCode; for example, {1, 2} matches code 2.
			if (codes.length == 1 && codes[0] == -1) {
				matched = true;
			} else {
				for (int code : codes) {
					if (code == requestCode) {
						matched = true;
						break;
					}
				}
			}
			if (!matched) {
				continue;
			}
			// A matching method that takes parameters ends the search without invoking anything.
			if (m.getParameterTypes().length > 0) {
				return;
			}
			try {
				// setAccessible lets private handler methods be invoked.
				if (!m.isAccessible()) {
					m.setAccessible(true);
				}
				// Exceptions thrown by the handler are caught and logged.
				m.invoke(caller);
			} catch (Exception e) {
				// Reflection wraps the handler's exception, so its cause is logged when present.
				Logger3.logError("Handler " + m.getName() + " failed",
						e.getCause() != null ? e.getCause() : e);
			}
			return;
		}
	}
	
}
