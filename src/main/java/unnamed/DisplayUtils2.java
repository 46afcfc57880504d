/*
 * Static helpers for density conversion, permission status and labels, display and screen
 * geometry, window insets and system bar colours. The unit conversions read the shared density and
 * scaledDensity fields, which stay at 1 until initDensity copies them once from the display
 * metrics. isPermissionGranted sends each special-access permission to its own check and passes
 * every other name to a plain runtime permission check. The screen-size helpers use WindowMetrics
 * on Android 11 and later and fall back to Display for older versions or non-activity contexts. On
 * Android 15 the status bar colour goes through blBaseGgFrgWnd methods that are found by
 * reflection and cached in static fields.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import androidx.window.layout.WindowMetricsCalculator;
import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ext.SdkExtensions;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class DisplayUtils2 {

	/**
	 * Multiplies by scaledDensity, so text scaling is included. For example, 14sp at scaledDensity
	 * 2.625 gives 36.75px. A factor of 1, which is also the default before initDensity, returns
	 * the input unchanged.
	 */
	public static float spToPx(float sp) {
		if (scaledDensity == 1) {
			return sp;
		}
		return sp * scaledDensity;
	}

	/**
	 * Divides by density. For example, 42px at density 2.625 gives 16dp.
	 */
	public static float pxToDp(float px) {
		if (density == 1) {
			return px;
		}

		return px / density;
	}

	/**
	 * Rounds by adding 0.5 and truncating toward zero. 10px at density 3 gives 3.33 + 0.5, which
	 * truncates to 3. For negative input the truncation rounds differently: -1.4 becomes -0.9,
	 * which truncates to 0.
	 */
	public static int pxToDpInt(float px) {
		return (int) (pxToDp(px) + 0.5f);
	}

	public static float dpToPx(float dp) {
		if (density == 1) {
			return dp;
		}
		return dp * density;
	}

	/**
	 * For example, 1.5dp at density 2.625 gives 3.9375 + 0.5 = 4.4375, which truncates to 4px.
	 */
	public static int dpToPxInt(float dp) {
		return (int) (dpToPx(dp) + 0.5f);
	}

	/**
	 * These stay at 1 until initDensity runs, so every conversion before then returns its input
	 * unchanged.
	 */
	public static float density = 1f;
	public static float scaledDensity = 1f;

	/**
	 * Once this is set, initDensity never reads the metrics again, so a later change in display
	 * metrics is not picked up.
	 */
	public static boolean densityInitialized = false;

	/**
	 * A null context returns early and leaves the flag unset, so a later call with a real context
	 * can still initialise.
	 */
	public static void initDensity(Context context) {
		if (context == null || densityInitialized) {
			return;
		}
		final Resources res = (context != null) ? context.getResources() : null;
		if (res != null) {
			try {
				final DisplayMetrics metrics = res.getDisplayMetrics();
				density = metrics.density;
				scaledDensity = metrics.scaledDensity;
			} catch (Exception ex) {
			}
			// The flag is set even when reading the metrics threw, which keeps the defaults of 1
			// for good and never retries.
			densityInitialized = true;
		}
	}

	/**
	 * Checks are tried in a fixed order. Special-access permissions get app string resources, and
	 * any other permission gets its platform label with the first character uppercased in the
	 * current locale. If the lookup fails, the permission name itself is returned. For all-files
	 * access, that name is the storage permission it was mapped to.
	 */
	public static String getPermissionLabel(Context context,
			String permission) {
		final PackageManager pm = PackageManagerHelper.getPackageManager(context);
		final Context pref = PlaceUtils.getInstance();
		// This name is not a platform permission, so it can only be labelled from the app's own
		// string.
		if (permission.equals("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE")) {
			return pref.getString(R.string.picture_in_picture);
		}
		// Before API 33 the platform does not define POST_NOTIFICATIONS, so a label lookup would
		// fail. The app string covers that case.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
			if (permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
				return pref
						.getString(R.string.post_notifications);
			}
		}
		if (permission
				.equals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
			return pref.getString(R.string.notification_access);
		}
		if (permission.equals("android.permission.PACKAGE_USAGE_STATS")) {
			return pref
					.getString(R.string.usage_access_settings);
		}
		// Below S these two permissions skip the app strings and go to the platform label lookup.
		if (DeviceFeatures2.isSOrLater()) {
			if (permission.equals(Manifest.permission.SCHEDULE_EXACT_ALARM)) {
				return pref
						.getString(R.string.alarms_reminders);
			}
		}
		if (DeviceFeatures2.isSOrLater()) {
			if (permission
					.equals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
				return pref
						.getString(R.string.accessibility_service);
			}
		}
		// all-files access is labelled with the storage permission's label
		if (permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
			permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		}
		try {
			final PermissionInfo info = pm.getPermissionInfo(permission, 0);
			String label = info.loadLabel(pm).toString();
			// For example, "read contacts" becomes "Read contacts". An empty label makes
			// substring(0, 1) throw, and the catch then falls through to returning the permission
			// name.
			label = label.substring(0, 1).toUpperCase(
					LocaleHelper.getCurrentLocale())
					+ label.substring(1);
			return label;
		} catch (Exception ex) {
		}
		return permission;
	}

	/**
	 * Each name goes through isPermissionGranted. An empty argument list gives 0.
	 */
	public static int countGrantedPermissions(Context context,
			String... permissions) {
		int noOfGranted = 0;

		for (String permission : permissions) {
			if (isPermissionGranted(context, permission)) {
				++noOfGranted;
			}
		}
		return noOfGranted;
	}

	/**
	 * Stops at the first permission that is not granted. An empty argument list returns true.
	 */
	public static boolean areAllPermissionsGranted(Context context,
			String... permissions) {
		for (String permission : permissions) {
			if (!isPermissionGranted(context, permission)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Each special-access permission is answered by its own platform or helper check and returns
	 * there. Only names that match none of them reach the runtime permission check at the end.
	 */
	public static boolean isPermissionGranted(Context context,
			String permission) {
		if (permission.equals(Manifest.permission.WRITE_SETTINGS)) {
			final String[] signs = ProcessHelper.getRequestedPermissions(context);
			if (signs == null
					|| !ArraysKt.contains(signs, Manifest.permission.WRITE_SETTINGS)) {
				return false;
			}
			return Settings.System.canWrite(context);
		}
		if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
			final String[] signs = ProcessHelper.getRequestedPermissions(context);
			if (signs == null
					|| !ArraysKt.contains(signs, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
				return false;
			}
			return Settings.canDrawOverlays(context);
		}
		if (permission.equals(Manifest.permission.PACKAGE_USAGE_STATS)) {
			return UsageAccessHelper.hasUsageStatsPermission(context);
		}
		if (permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
			return hasAllFilesAccess(context);
		}
		if (permission.equals(Manifest.permission.SCHEDULE_EXACT_ALARM)) {
			return AlarmPermissionHelper.canScheduleAlarms();
		}
		if (permission.equals(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
			boolean isWhitelisted = false;
			final String[] signs = ProcessHelper.getRequestedPermissions(context);
			if (signs != null && ArraysKt.contains(signs, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
				isWhitelisted = PowerUtils.isIgnoringBatteryOptimizations(context);
			}
			return isWhitelisted;
		}
		if (permission.equals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
			// Collects this app's own services that answer the accessibility service intent and
			// are guarded by BIND_ACCESSIBILITY_SERVICE. Having none means the permission cannot
			// be in use.
			final ArrayList<ServiceInfo> services = new ArrayList<>();
			final PackageManager pm = PackageManagerHelper.getPackageManager(context);
			final Intent intent = new Intent("android.accessibilityservice.AccessibilityService");
			intent.setPackage(context.getPackageName());
			for (ResolveInfo resolveInfo : pm.queryIntentServices(intent, 0)) {
				final ServiceInfo serviceInfo = resolveInfo.serviceInfo;
				if (serviceInfo != null
						&& Manifest.permission.BIND_ACCESSIBILITY_SERVICE.equals(serviceInfo.permission)) {
					services.add(serviceInfo);
				}
			}
			if (services.isEmpty()) {
				return false;
			}
			// at least one of the app's own accessibility services must be enabled
			ServiceInfo enabledService = null;
			for (ServiceInfo serviceInfo : services) {
				if (serviceInfo.isEnabled()) {
					enabledService = serviceInfo;
					break;
				}
			}
			if (enabledService == null) {
				return false;
			}
			// Only the first enabled service's component is matched, against both its full and
			// its short flattened form, because either form is compared with the enabled service
			// ids.
			final ComponentName name = new ComponentName(context, enabledService.name);
			final String flatName = name.flattenToString();
			final String shortFlatName = name.flattenToShortString();
			try {
				for (AccessibilityServiceInfo info : context.getSystemService(AccessibilityManager.class)
						.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
					final String id = info.getId();
					if (flatName.equals(id) || shortFlatName.equals(id)) {
						return true;
					}
				}
				return false;
			} catch (Throwable tr) {
				PlaceUtils.reportError("IsUserEnabledDefaultAccessibilityServices()", tr);
				return false;
			}
		}
		if (permission.equals(Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
			final NotificationManager notificationManager = context
					.getSystemService(NotificationManager.class);
			if (notificationManager != null) {
				// A missing NotificationManager is reported as not granted.
				return notificationManager.isNotificationPolicyAccessGranted();
			}
			return false;
		}
		if (permission
				.equals("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE")) {
			return DateFormats.hasPictureInPictureActivity(context, context.getPackageName())
					&& DateFormats.isPictureInPictureAllowed(context);
		}
		if (permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
			return NotificationPermission.areNotificationsEnabled(context);
		}
		if (permission.equals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
			// Listener access is reported as false whenever
			// NotificationAccessUtils.isNotLowRamDevice returns false.
			if (NotificationAccessUtils.isNotLowRamDevice()) {
				return NotificationAccessUtils.isNotificationListenerEnabled(context);
			}
			return false;
		}
		int perm = PackageManager.PERMISSION_GRANTED;
		try {
			perm = androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
		} catch (Exception ex) {
		}
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * TYPE_APPLICATION_OVERLAY is required from Android 8 onward. Older versions use TYPE_PHONE.
	 */
	public static final int getOverlayWindowType(Service service) {
		if (DeviceFeatures2.isOreoOrLaterApi(service)) {
			return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			return WindowManager.LayoutParams.TYPE_PHONE;
		}
	}

	public static boolean hasAllFilesAccess(Context context) {
		// Returns false below Android 11 before any other check runs.
		if (!DeviceFeatures2.isROrLater()) {
			return false;
		}
		final String[] signs = ProcessHelper.getRequestedPermissions(context);
		if (signs == null || !ArraysKt.contains(signs, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
			return false;
		}
		return Environment.isExternalStorageManager();
	}

	/**
	 * Returns one of the Surface.ROTATION_* values for the default display of the context.
	 */
	public static int getRotation2(Context context) {
		return getDefaultDisplay(context).getRotation();
	}

	public static String rotationToString(int rotation) {
		switch (rotation) {
		case Surface.ROTATION_0:
			return "R_0";
		case Surface.ROTATION_90:
			return "R_90";
		case Surface.ROTATION_180:
			return "R_180";
		case Surface.ROTATION_270:
			return "R_270";
		default:
			// Any value outside the four Surface constants is passed, with its number, to
			// StringUtils3.format.
			return StringUtils3.format("R_unknown(", rotation, ")");
		}
	}

	/**
	 * On API 30 and later, a context with no associated display throws
	 * UnsupportedOperationException from getDisplay. That is caught and the code falls back to the
	 * WindowManager default display.
	 */
	public static android.view.Display getDefaultDisplay(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			try {
				final android.view.Display display = context.getDisplay();
				if (display != null) {
					return display;
				}
			} catch (UnsupportedOperationException ex) {
			}
		}
		final WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm == null) {
			ErrorReporter.throwUnsupported("check why wm is null!");
			// Null is returned only if throwUnsupported returns normally.
			return null;
		} else {
			return wm.getDefaultDisplay();
		}
	}

	/**
	 * Starts from the framework dimension "status_bar_height", which is 0 when the resource is
	 * missing. On Android 10 and later it takes the larger of that and the cutout's top safe
	 * inset. For example, a resource value of 63px with a cutout top of 80px gives 80.
	 */
	public static int getStatusBarHeight(Context context) {
		final Resources resources = context.getResources();
		int result = 0;
		final Integer id = PlatformCompat2.getIdentifier(resources,
				"status_bar_height", "dimen", "android");
		int resourceId = (id != null) ? id.intValue() : 0;
		if (resourceId != 0) {
			result = resources.getDimensionPixelSize(resourceId);
		}
		if (DeviceFeatures2.isQOrLater()) {
			final DisplayCutout cutout = getDefaultDisplay(context).getCutout();
			if (cutout != null) {
				return Math.max(result, cutout.getSafeInsetTop());
			}
		}
		return result;
	}

	/**
	 * Returns null below Android 11. An activity's own WindowManager is used when available so the
	 * metrics describe that activity's window.
	 */
	public static final WindowMetrics getWindowMetrics(Context context) {
		if (!DeviceFeatures2.isROrLater()) {
			return null;
		}
		WindowManager wm;
		if (context instanceof Activity) {
			wm = ((Activity) context).getWindowManager();
		}
		else {
			wm = context.getSystemService(WindowManager.class);
		}
		return wm.getCurrentWindowMetrics();
	}

	/**
	 * WindowManager.getCurrentWindowMetrics exists only from API 30, so callers must run on
	 * Android 11 or later.
	 */
	public static Rect getCurrentBounds(WindowManager wm) {
		return wm.getCurrentWindowMetrics().getBounds();
	}

	public static Insets getWaterfallInsets(DisplayCutout dc) {
		return dc.getWaterfallInsets();
	}

	/**
	 * Display-cutout insets are always included, and each flag adds the status or navigation bar
	 * insets. The insets are taken ignoring visibility, so a hidden bar still counts. The combined
	 * inset is the largest per side: a cutout top of 80 with a status bar top of 63 gives 80.
	 * Below Android 11, out is emptied.
	 */
	public static void getWindowInsetsRect(Context context,
			boolean ignoreStatusBar, boolean ignoreNavigationBar, Rect out) {
		final WindowMetrics wm = getWindowMetrics(context);
		if (wm == null || !DeviceFeatures2.isROrLater()) {
			out.setEmpty();
			return;
		}

		final WindowInsets windowInsets = wm.getWindowInsets();
		int typeMask = WindowInsets.Type.displayCutout();
		if (ignoreStatusBar) {
			typeMask |= WindowInsets.Type.statusBars();
		}
		if (ignoreNavigationBar) {
			typeMask |= WindowInsets.Type.navigationBars();
		}
		final Insets insets = windowInsets.getInsetsIgnoringVisibility(typeMask);
		out.set(insets.left, insets.top, insets.right, insets.bottom);
	}

	/**
	 * setStateDescription and getStateDescription are API 30 methods and have no version check
	 * here.
	 */
	public static void setStateDescription(AccessibilityNodeInfo node, CharSequence stateDescription) {
		node.setStateDescription(stateDescription);
	}

	public static CharSequence getStateDescription(AccessibilityNodeInfo node) {
		return node.getStateDescription();
	}

	/**
	 * Returns false below Android 10. The secure setting is read first. If that read throws, the
	 * framework integer resource config_navBarInteractionMode is read instead, and mode stays 0
	 * when neither can be read.
	 */
	public static boolean isGestureNavigation(Context context) {
		if (!DeviceFeatures2.isQOrLater()) {
			return false;
		}
		int mode = 0;
		try {
			mode = Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0);
		}
		catch (Throwable tr) {
			final Resources resources = context.getResources();
			final Integer id = PlatformCompat2.getIdentifier(resources,
					"config_navBarInteractionMode", "integer", "android");
			int resourceId = (id != null) ? id.intValue() : 0;
			if (resourceId > 0) {
				mode = resources.getInteger(resourceId);
			}
		}
		// 2: gestural navigation mode
		return 2 == mode;
	}

	/**
	 * A smallestScreenWidthDp of 0, either unset or because the read failed, falls back to the
	 * smaller real screen side in dp. For example, 1080x2400 at density 2.625 gives min(411.4,
	 * 914.3) = 411.4. That fallback depends on initDensity having run.
	 */
	public static float getSmallestScreenWidthDp(Context context) {
		int result = 0;
		try {
			result = context.getResources().getConfiguration().smallestScreenWidthDp;
		} catch (Throwable tr) {
		}
		if (result == 0) {
			Point screen = new Point();
			getRealScreenSize(context, screen);
			return Math.min(pxToDp(screen.x), pxToDp(screen.y));
		} else {
			return result;
		}
	}

	/**
	 * Before Android 11, or for a non-activity context, this uses the display's real size.
	 * Otherwise it computes the activity's maximum window bounds with a calculator chosen by SDK
	 * level.
	 */
	public static void getRealScreenSize(Context context, Point outScreenSize) {
		if (!DeviceFeatures2.isROrLater() || !(context instanceof Activity)) {
			getDefaultDisplay(context).getRealSize(outScreenSize);
			return;
		}

		Rect bounds = WindowMetricsCalculator.Companion.getOrCreate()
				.computeMaximumWindowMetrics((Activity) context).getBounds();
		outScreenSize.x = bounds.width();
		outScreenSize.y = bounds.height();
	}

	/**
	 * On Android 11 and later the result is the window bounds minus the cutout and navigation bar
	 * insets on each axis. For example, bounds of 1080x2400 with a navigation bar bottom of 126
	 * and a cutout top of 80 give 1080x2194. Earlier versions use Display.getSize.
	 */
	public static void getScreenSize(Context context, Point size) {
		final WindowMetrics wm = getWindowMetrics(context);
		if (wm == null || !DeviceFeatures2.isROrLater()) {
			getDefaultDisplay(context).getSize(size);
			return;
		}
		final Rect windowInsets = new Rect();
		getWindowInsetsRect(context, false, true, windowInsets);
		final int insetsWidth = windowInsets.right + windowInsets.left;
		final int insetsHeight = windowInsets.top + windowInsets.bottom;
		final Rect bounds = wm.getBounds();
		size.x = bounds.width() - insetsWidth;
		size.y = bounds.height() - insetsHeight;
	}

	/**
	 * Window.setDecorFitsSystemWindows exists only from API 30, so this method and the next one
	 * need Android 11 or later.
	 */
	public static void setLayoutStable(Window window, boolean stable) {
		final View decor = window.getDecorView();
		int systemUiVisibility = decor.getSystemUiVisibility();
		if (stable) {
			systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		} else {
			systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		}
		decor.setSystemUiVisibility(systemUiVisibility);
		window.setDecorFitsSystemWindows(stable);
	}

	public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
		window.setDecorFitsSystemWindows(decorFitsSystemWindows);
	}

	/**
	 * The window counts as translucent when either the theme attribute or the window flag says so.
	 * Otherwise FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added when isFullScreen is false, because the
	 * bar colour only takes effect with that flag. The colour itself is skipped on Android 15 with
	 * gesture navigation, and any failure is swallowed.
	 */
	public static void applyNavigationBarColor(blBaseGgFrgWnd activity, int color) {
		final Window wnd = activity.getWindow();
		if (wnd != null) {
			boolean isTranslucentNavigation = false;
			if (wnd != null) {
				TypedArray a = activity.obtainStyledAttributes(new int[]{
						android.R.attr.windowTranslucentNavigation
				});
				isTranslucentNavigation = a.getBoolean(0, false);
				// A TypedArray from obtainStyledAttributes must be recycled once it has been read.
				a.recycle();
				if (isTranslucentNavigation == false) {
					if ((wnd.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
						isTranslucentNavigation = true;
					}
				}
			}
			if (!isTranslucentNavigation) {
				if (!isFullScreen(activity)) {
					wnd.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				}
			}

			final Context pref = PlaceUtils.getInstance();
			if (!DeviceFeatures2.isAndroid15Api(pref) || !isGestureNavigation(pref)) {
				try {
					wnd.setNavigationBarColor(color);
				}
				catch (Throwable tr) {
				}
			}
		}
	}

	/**
	 * Returns true only for a tablet whose decor requests LAYOUT_HIDE_NAVIGATION (content drawn
	 * under the navigation bar) and whose navigation bar is shown at the bottom (RotationUtils;
	 * the same test blBaseGgFrgWnd.HasVisibleTransparentNavigationBarAtBottom makes, which
	 * ImportCategoryWnd uses in place of this one for its own windows).
	 */
	public static boolean isBottomBarHidden(FragmentActivity activity) {
		if (isTablet(activity)) {
			final Window wnd  = activity.getWindow();
			if (wnd != null) {
				if ((wnd.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) {
					return RotationUtils.hasVisibleBottomNavBar(activity);
				}
			}
		}

		return false;
	}

	/**
	 * Returns true when the app is not exempt from automatic permission revocation.
	 * isAutoRevokeWhitelisted is an API 30 method.
	 */
	public static boolean isAutoRevokeActive(Context context) {
		final PackageManager pm = context.getPackageManager();
		return !pm.isAutoRevokeWhitelisted();
	}

	/**
	 * If the platform has no background-permission option label, the runtime description is
	 * returned alone and the summary is ignored. Otherwise the label is inserted in bold into the
	 * summary, both parts are joined, and the result is parsed as HTML.
	 */
	public static CharSequence getBackgroundPermissionDescription(ContextWrapper context, String runtimePermDesc, String summary) {
		final PackageManager pm = context.getPackageManager();
		final CharSequence backgroundPermissionLabel = pm.getBackgroundPermissionOptionLabel();
		if (TextUtils.isEmpty(backgroundPermissionLabel)) {
			return runtimePermDesc;
		}
		summary += context.getString(R.string.bg_perm_run_alloc_by_sys, "<b>" + backgroundPermissionLabel + "</b>");
		final StringBuilder sb = new StringBuilder();
		sb.append(runtimePermDesc);
		sb.append(summary);
		String desc = sb.toString();
		// Html.fromHtml treats a plain newline as whitespace, so line breaks must become <br/>
		// tags to survive parsing.
		desc = StringUtil.replaceAllOccurrences(desc, "\n", "<br/>");
		return Html
				.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY);
	}

	/**
	 * setImportantForContentCapture needs API 29, and setInitialSurroundingSubText needs API 30.
	 */
	public static void setContentCaptureImportant(View view) {
		view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
	}

	public static void setInitialSurroundingSubText(EditorInfo info, CharSequence subText) {
		info.setInitialSurroundingSubText(subText, 0);
	}

	/**
	 * Returns false if there is no window, if the window has FLAG_FULLSCREEN, if the decor has the
	 * low-profile, fullscreen or immersive flags, or if getStatusBarHeight is 0. Only when none of
	 * these apply does it return true.
	 */
	public static boolean isStatusBarShown(Activity activity) {
		final Window wnd = activity.getWindow();
		if (wnd == null) {
			return false;
		}
		if ((wnd.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
			return false;
		}
		final View decor = wnd.getDecorView();
		if (decor != null) {
			int systemUiVisibility = decor.getSystemUiVisibility();
			if ((systemUiVisibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
				return false;
			}
			if ((systemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
				return false;
			}
			if ((systemUiVisibility & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0) {
				return false;
			}
		}

		final int statusBarHeight = getStatusBarHeight(activity);
		if (statusBarHeight <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * Reflective handles cached by loadStatusBarColorMethods. Each stays null until its lookup
	 * succeeds.
	 */
	public static Method mGetStatusBarColor;
	public static Method mSetStatusBarColor;

	/**
	 * Returns 0 whenever no colour can be read. Because 0 is also fully transparent black, callers
	 * cannot tell a failure from a real transparent colour.
	 */
	public static int getStatusBarColor(Activity activity) {
		final Window wnd = activity.getWindow();
		if (wnd != null) {
			if (DeviceFeatures2.isAndroid15Api(activity)) {
				if (WindowUtil.hasWindowFeature(activity)) {
					loadStatusBarColorMethods();

					if (mGetStatusBarColor != null) {
						try {
							// The reflective call needs the activity to be a blBaseGgFrgWnd. For
							// any other activity it throws, the exception is caught, and the
							// method returns 0.
							final Integer color = (Integer) mGetStatusBarColor.invoke(activity);
							if (color != null) {
								return color;
							}
						} catch (Throwable tr) {
						}
					}
				}
			} else {
				final Context pref = PlaceUtils.getInstance();
				if (!DeviceFeatures2.isAndroid15Api(pref)) {
					try {
						return wnd.getStatusBarColor();
					} catch (Throwable tr) {
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Whether the window's status bar is translucent: the theme's windowTranslucentStatus or the
	 * FLAG_TRANSLUCENT_STATUS window flag (the same test applyStatusBarColor makes).
	 */
	public static boolean isTranslucentStatus(Activity activity) {
		final Window wnd = activity.getWindow();
		if (wnd == null) {
			return false;
		}
		TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
		boolean translucent = a.getBoolean(0, false);
		a.recycle();
		return translucent || (wnd.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
	}

	/**
	 * Follows the same translucency and flag steps as applyNavigationBarColor. The colour is then
	 * set reflectively on Android 15 or directly through the Window before that. Each path returns
	 * on success, and failures leave the colour unchanged.
	 */
	public static void applyStatusBarColor(Activity activity, int color) {
		final Window wnd = activity.getWindow();
		if (wnd != null) {
			boolean isTranslucentStatus = false;
			if (wnd != null) {
				TypedArray a = activity.obtainStyledAttributes(new int[]{
						android.R.attr.windowTranslucentStatus
				});
				isTranslucentStatus = a.getBoolean(0, false);
				a.recycle();
				if (isTranslucentStatus == false) {
					if ((wnd.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
						isTranslucentStatus = true;
					}
				}
			}
			if (!isTranslucentStatus) {
				if (!isFullScreen(activity)) {
					wnd.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				}
			}

			if (DeviceFeatures2.isAndroid15Api(activity)) {
				if (WindowUtil.hasWindowFeature(activity)) {
					loadStatusBarColorMethods();

					if (mSetStatusBarColor != null) {
						try {
							mSetStatusBarColor.invoke(activity, color);
							return;
						} catch (Throwable t) {
						}
					}
				}
			} else {
				final Context pref = PlaceUtils.getInstance();
				if (!DeviceFeatures2.isAndroid15Api(pref)) {
					try {
						wnd.setStatusBarColor(color);
						return;
					} catch (Throwable t) {
					}
				}
			}
		}
	}

	// looked up by name on blBaseGgFrgWnd
	public static void loadStatusBarColorMethods() {
		// The lookup runs again whenever either handle is null, so a failed lookup is retried on
		// every call. getMethod finds public methods only.
		if (mGetStatusBarColor == null || mSetStatusBarColor == null) {
			try {
				final Class clazz = blBaseGgFrgWnd.class;
				mGetStatusBarColor = clazz.getMethod("GetStatusBarColorForEdge2EdgeWnd");
				mSetStatusBarColor = clazz.getMethod("SetStatusBarColorForEdge2EdgeWnd", new Class[] {int.class});
			}
			catch (Throwable tr) {
			}
		}
	}

	/**
	 * Because the parameter is already typed Path2, the instanceof test fails only for a null
	 * path, which goes to throwUnsupported. Outline.setPath needs API 30.
	 */
	public static void setOutlinePath(Outline outline, androidx.compose.ui.graphics.Path path) {
		if (path instanceof androidx.compose.ui.graphics.AndroidPath) {
			outline.setPath(((androidx.compose.ui.graphics.AndroidPath) path).getInternalPath());
		}
		else {
			ErrorReporter.throwUnsupported("Unable to obtain android.graphics.Path");
		}
	}

	/**
	 * Reads only the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS bit. A null window throws here, unlike in
	 * the callers' own checks.
	 */
	public static boolean isFullScreen(Activity activity) {
		Window wnd = activity.getWindow();
		return (wnd.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
				!= 0;
	}

	/**
	 * Returns true when the shape lies entirely outside the current clip, so drawing it can be
	 * skipped. These quickReject overloads without an EdgeType argument need API 30.
	 */
	public static boolean isRectRejected(Canvas canvas, float left, float top,
			float right, float bottom) {
		return canvas.quickReject(left, top, right, bottom);
	}

	public static boolean isRectFRejected(Canvas canvas, RectF rect) {
		return canvas.quickReject(rect);
	}

	public static boolean isPathRejected(Canvas canvas, android.graphics.Path path) {
		return canvas.quickReject(path);
	}

	/**
	 * Any one of the three conditions makes the result true. The smallest-width fallback depends
	 * on initDensity.
	 */
	public static boolean isTablet(Context context) {
		boolean isGestureNav = isGestureNavigation(context);
		return isGestureNav
				|| getSmallestScreenWidthDp(context) >= 600
				|| context.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_PORTRAIT;
	}

	/** True while the current configuration is in landscape orientation. */
	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Icon.createWithAdaptiveBitmapContentUri needs API 30.
	 */
	public static android.graphics.drawable.Icon createAdaptiveIcon(Uri iconBitmapUri) {
		return android.graphics.drawable.Icon.createWithAdaptiveBitmapContentUri(iconBitmapUri);
	}

	/**
	 * The returned version is discarded. The call matters only for its exception:
	 * getExtensionVersion throws IllegalArgumentException for an SDK value below Android 11.
	 */
	public static void checkSdkExtensionVersion(int ver) {
		SdkExtensions.getExtensionVersion(ver);
	}

    /** Whether the app holds the permission. */
    public static boolean hasPermission(android.content.Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
