/*
 * Reports whether the app holds a given permission, including special-access ones that a plain
 * runtime check cannot report, and turns permission names into display labels. It also converts
 * between dp, sp and pixels using density factors cached in static fields by initDensity. It
 * measures the display and window with window-metrics APIs on newer platform levels and with the
 * Display object otherwise. Until initDensity has run with a context that has resources, both
 * factors are 1, so every conversion returns its input unchanged.
 */
package unnamed;

import kotlin.collections.ArraysKt;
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
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityManager;

import androidx.core.content.ContextCompat;
import androidx.window.layout.WindowMetricsCalculator;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.List;

public abstract class DeviceUtils2 {
	/**
	 * Dispatches on the permission name, and each special-access permission gets its own system
	 * query. For settings write, overlay and battery-optimization exemption, the manifest must
	 * also list the permission, or the answer is false whatever the system toggle says. Any name
	 * not matched falls through to checkSelfPermission.
	 */
	public static boolean hasPermission(Context ctx, String permission) {
		if (permission.equals(Manifest.permission.WRITE_SETTINGS)) {
			String[] permissions = ProcessHelper.getRequestedPermissions(ctx);
			// A null requested-permissions array counts the same as a missing entry.
			if ((permissions == null) || !ArraysKt.contains(permissions, Manifest.permission.WRITE_SETTINGS)) {
				return false;
			}
			return android.provider.Settings.System.canWrite(ctx);
		} else if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
			String[] permissions = ProcessHelper.getRequestedPermissions(ctx);
			if ((permissions == null) || !ArraysKt.contains(permissions, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
				return false;
			}
			return android.provider.Settings.canDrawOverlays(ctx);
		} else if (permission.equals(Manifest.permission.PACKAGE_USAGE_STATS)) {
			return AppUtils3.hasUsageStatsPermission(ctx);
        } else if (permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            return isManageExternalStorageGranted(ctx);
        } else if (permission.equals(Manifest.permission.SCHEDULE_EXACT_ALARM)) {
            return AlarmPermissionHelper.canScheduleAlarms();
        } else if (permission.equals(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
			final String perm = Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;
			final String[] permissions = ProcessHelper.getRequestedPermissions(ctx);
			if ((permissions != null) && ArraysKt.contains(permissions, perm)) {
				return PowerUtils.isIgnoringBatteryOptimizations(ctx);
			} else {
				return false ;
			}
		} else if (permission.equals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
			// Collects this app's own services that answer the accessibility-service intent and
			// are protected by BIND_ACCESSIBILITY_SERVICE.
			final List<ServiceInfo> sis = new ArrayList<>();
			final PackageManager pm = PackageManagerHelper.getPackageManager(ctx);
			final Intent intent = new Intent("android.accessibilityservice.AccessibilityService");
			intent.setPackage(ctx.getPackageName());
			for (ResolveInfo ri : pm.queryIntentServices(intent, 0)) {
				final ServiceInfo si = ri.serviceInfo;
				if ((si != null) && Manifest.permission.BIND_ACCESSIBILITY_SERVICE.equals(si.permission)) {
					sis.add(si);
				}
			}

			if (!sis.isEmpty()) {
                for (ServiceInfo si : sis) {
                    // The return inside the loop means only the first service enabled in the
                    // manifest is compared against the system's enabled list.
                    if (si.isEnabled()) {
                        final ComponentName compName = new ComponentName(ctx, si.name);
                        // Both flattened forms are compared so that an id written either way
                        // matches. For a class in the app's own package the short form replaces
                        // the package prefix of the class name with a dot.
                        final String componentId = compName.flattenToString();
                        final String shortComponentId = compName.flattenToShortString();

                        try {
                            final AccessibilityManager am = ctx.getSystemService(AccessibilityManager.class);
                            final List<AccessibilityServiceInfo> info =
                                am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
                            for (AccessibilityServiceInfo serviceInfo : info) {
                                final String id = serviceInfo.getId();
                                if (componentId.equals(id) || shortComponentId.equals(id)) {
                                    return true;
                                }
                            }
                            return false;
                        } catch (Throwable e) {
                            // Any failure fetching the manager or the list counts as not enabled.
                            AppGlobals.logError("IsUserEnabledDefaultAccessibilityServices()", e);
                            return false;
                        }
                    }
                }
			}
			return false;
        } else if (permission.equals(Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
            final NotificationManager nm = ctx.getSystemService(NotificationManager.class);
            // A null manager counts as not granted.
            if (nm != null) {
                return nm.isNotificationPolicyAccessGranted();
            }
            return false;
        } else if (permission.equals("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE")) {
            // This is an app-defined permission name; it counts as granted only when both
            // DateFormats checks pass.
            if (DateFormats.hasPictureInPictureActivity(ctx, ctx.getPackageName())) {
                return DateFormats.isPictureInPictureAllowed(ctx);
            }
            return false;
        } else if (permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
            return NotificationPermission.areNotificationsEnabled(ctx);
		} else if (permission.equals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
            // The FlagResolver RAM check runs first and short-circuits the listener check.
            return FlagResolver.hasEnoughRam() && FlagResolver.isNotificationListenerEnabled(ctx);
        }
		// treated as granted if the check throws
		int status = PackageManager.PERMISSION_GRANTED;
		try {
			status = ContextCompat.checkSelfPermission(ctx, permission);
		} catch (Exception e) {
			// ignored
		}
		// checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so a requested but
		// undecided dangerous permission gives false.
		return (status == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * Stops at the first permission not held; with no arguments it returns true.
	 */
	public static boolean hasAllPermissions(Context ctx, String... permissions) {
		for (String permission : permissions) {
			if (!hasPermission(ctx, permission)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Calls hasPermission once per entry, so duplicates count twice; for example (A, A, B) with
	 * only A held gives 2.
	 */
	public static int countGrantedPermissions(Context ctx, String... permissions) {
		int count = 0;
		for (String permission : permissions) {
			if (hasPermission(ctx, permission)) {
				++count;
			}
		}
		return count;
	}

	public static final int getOverlayWindowType(Service service) {
		// TYPE_APPLICATION_OVERLAY is the overlay type when UsageHistoryUtil.isApi26Plus reports
		// true; otherwise TYPE_PHONE is used.
		if (UsageHistoryUtil.isApi26Plus(service)) {
			return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			return WindowManager.LayoutParams.TYPE_PHONE;
		}
	}

	public static String getRotationName(int rotation) {
		switch (rotation) {
		case Surface.ROTATION_0: return "R_0";
		case Surface.ROTATION_90: return "R_90";
		case Surface.ROTATION_180: return "R_180";
		case Surface.ROTATION_270: return "R_270";
		// Values outside the four Surface constants are named with the raw number, for example
		// R_unknown(7).
		default: return "R_unknown(" + rotation + ")";
		}
	}

	/**
	 * Holds DisplayMetrics.density once initialized, for example 2.0 on a 320 dpi screen; it is 1
	 * before then.
	 */
	public static float densityScale = 1.f;
	/**
	 * Holds DisplayMetrics.scaledDensity, which also reflects the user's font size setting.
	 */
	public static float scaledDensity = 1.f;
	public static float dpToPx(float dp) {
		return (densityScale == 1) ? dp : dp * densityScale;
	}
	public static float spToPx(float sp) {
		return (scaledDensity == 1) ? sp : sp * scaledDensity;
	}
	public static int dpToPxInt(float dp) {
		// Adds 0.5 before truncating to round to nearest for non-negative results; for example
		// 10.3 dp at density 1.5 gives 15.45 + 0.5 = 15.95, so 15.
		return (int) (dpToPx(dp) + .5f/*rounding*/);
	}
	public static float pxToDp(float px) {
		return (densityScale == 1) ? px : px / densityScale;
	}
	public static int pxToDpInt(float px) {
		return (int) (pxToDp(px) + .5f/*rounding*/);
	}

	public static void initDensity(Context ctx) {
		// A null context returns without setting the flag, so a later call can still initialize.
		if ((ctx == null) || initialized) {
			return;
		}
		Resources res = ctx.getResources();
		if (res != null) {
			try {
				DisplayMetrics dm = res.getDisplayMetrics();
				densityScale = dm.density;
				scaledDensity = dm.scaledDensity;
			} catch (Exception e) {
				// ignored
			}
			// The flag is set once resources exist, even if reading the metrics threw and the
			// factors stayed at 1, so later calls never retry.
			initialized = true;
		}
	}
	/**
	 * Public and static, so it is shared by every caller in the process.
	 */
	public static boolean initialized;

	public static boolean isManageExternalStorageGranted(Context ctx) {
		// On any level where UsageHistoryUtil.isApi30 is false, the answer is false. Otherwise the
		// manifest must request MANAGE_EXTERNAL_STORAGE and the app must be the external storage
		// manager.
		if (UsageHistoryUtil.isApi30()) {
			final String[] permissions = ProcessHelper.getRequestedPermissions(ctx);
			if ((permissions != null) && ArraysKt.contains(permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
				return Environment.isExternalStorageManager();
			}
		}
		return false ;
	}

	public static float getSmallestWidthDp(Context ctx) {
		int swdp = 0 ;
		try {
			swdp = ctx.getResources().getConfiguration().smallestScreenWidthDp;
		} catch (Throwable e){
			// ignored
		}
		// If reading the configuration throws, swdp stays 0, which equals
		// SMALLEST_SCREEN_WIDTH_DP_UNDEFINED, so the value is computed from the real size instead.
		if (swdp == Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED) {
			final Point pt = new Point();
			getRealSize2(ctx, pt);
			// Gives the smaller side in dp; for example 1080x2400 px at density 2.625 gives
			// min(411.4, 914.3) = 411.4. Without initDensity the raw pixels are returned.
			return Math.min(pxToDp(pt.x), pxToDp(pt.y));
		}
		return swdp;
	}

	public static Display getDefaultDisplay(Context ctx) {
		// On R and later, the context's own display is preferred. A context not associated with a
		// display throws UnsupportedOperationException and falls back to the WindowManager default
		// display; null is returned only when no WindowManager exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			try {
				final Display d = ctx.getDisplay();
				if (d != null) {
					return d;
				}
			} catch (UnsupportedOperationException e) {
				// ignored
			}
		}
		final WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			return wm.getDefaultDisplay();
		}
		DebugLog.warn(ctx, "check why wm is null!");
		return null ;
	}

	public static int getRotation2(Context ctx) {
		// The result is one of the Surface.ROTATION_ constants that getRotationName labels.
		return getDefaultDisplay(ctx).getRotation();
	}

	public static void getRealSize2(Context ctx, Point inOutValue) {
		// For an Activity when UsageHistoryUtil.isApi30 is true, this uses the activity window's
		// current bounds from WindowMetricsCalculator, which can be smaller than the display, as
		// in split screen. Otherwise it uses the display's real size.
		if (UsageHistoryUtil.isApi30() && (ctx instanceof Activity)) {
			final Rect wb = WindowMetricsCalculator.Companion.getOrCreate().computeCurrentWindowMetrics((Activity) ctx).getBounds();
			inOutValue.x = wb.width();
			inOutValue.y = wb.height();
		} else {
			getDefaultDisplay(ctx).getRealSize(inOutValue);
		}
	}

	public static final WindowMetrics getCurrentWindowMetrics2(Context ctx) {
		if (UsageHistoryUtil.isApi30()) {
			// An Activity's own WindowManager is used so the metrics describe that activity's
			// window. Below API 30 null is returned, and getWindowSize relies on that to fall
			// back.
			final WindowManager wm = (ctx instanceof Activity) ? ((Activity) ctx).getWindowManager()
					: ctx.getSystemService(WindowManager.class);
			return wm.getCurrentWindowMetrics();
		}
		return null;
	}

	/**
	 * Window size without the window insets.
	 */
	public static void getWindowSize(Context ctx, Point inOutValue) {
		final WindowMetrics wm = getCurrentWindowMetrics2(ctx);
		if ((wm != null) && UsageHistoryUtil.isApi30()) {
			final Rect ai = new Rect();
			DisplayUtils2.getWindowInsetsRect(ctx, false, true, ai);
			// Insets are summed per axis and subtracted from the bounds; for example 1080x2400
			// bounds with top 63 and bottom 126 give 1080x2211.
			final int ai_width = ai.left + ai.right;
			final int ai_height = ai.top + ai.bottom;
			final Rect bounds = wm.getBounds();
			inOutValue.x = bounds.width() - ai_width;
			inOutValue.y = bounds.height() - ai_height;
		} else {
			getDefaultDisplay(ctx).getSize(inOutValue);
		}
	}

	public static String getPermissionLabel(Context ctx, String perm) {
		final PackageManager pm = PackageManagerHelper.getPackageManager(ctx);
		// Fixed strings come from the application context, while the package manager is taken from
		// ctx. The notification string is used only up to S_V2, and the alarm and accessibility
		// strings only when isApi31 reports true.
		Context baseCtx = CoroutineUtils.getAppContext();
		if (perm.equals("com.lorsaza.gphone.permission.PICTURE_IN_PICTURE")) {
			return baseCtx.getString(R.string.bl_picture_in_picture);
		}
		if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) && perm.equals(Manifest.permission.POST_NOTIFICATIONS)) {
			return baseCtx.getString(R.string.bl_show_notifications);
		}
		if (perm.equals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
			return baseCtx.getString(R.string.bl_manage_notification_access);
		} else if (perm.equals(Manifest.permission.PACKAGE_USAGE_STATS)) {
			return baseCtx.getString(R.string.bl_package_usage_stats);
		}
		if (UsageHistoryUtil.isApi31() && perm.equals(Manifest.permission.SCHEDULE_EXACT_ALARM)) {
			return baseCtx.getString(R.string.bl_set_exact_alarm);
		}
		if (UsageHistoryUtil.isApi31() && perm.equals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
			return baseCtx.getString(R.string.bl_app_category_accessibility);
		}

		if (perm.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
			// All-files access is labelled with the system label of WRITE_EXTERNAL_STORAGE.
			perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		}
		try {
			final String label = pm.getPermissionInfo(perm, 0).loadLabel(pm).toString();
			// The first letter is upper-cased in the current locale, so 'read contacts' becomes
			// 'Read contacts'. An empty label makes substring(0, 1) throw, and then the raw
			// permission name is returned, as for an unknown permission.
			return label.substring(0, 1).toUpperCase(LocaleHelper.getCurrentLocale()) + label.substring(1);
		} catch (Exception e) {
			return perm;
		}
	}

	public static CharSequence getBackgroundLocationLabel(ContextWrapper ctx, String bgPermissionItem, String lineSep) {
		final PackageManager pm = ctx.getPackageManager();
		final CharSequence subject = pm.getBackgroundPermissionOptionLabel();
		// An empty system option label returns the item as plain text, without HTML.
		if (TextUtils.isEmpty(subject)) {
			return bgPermissionItem;
		}
		// Newlines, including any in lineSep, become <br/> because fromHtml collapses raw
		// newlines. The system label is wrapped in <b> and inserted into the description string.
		final String desc = ("" + bgPermissionItem + lineSep
			+ ctx.getString(R.string.bg_location_permission_desc, "<b>" + subject + "</b>")).replace("\n", "<br/>");
		return Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY);
	}

    /** Whether the activity's app holds the permission. */
    public static boolean isPermissionGranted(android.app.Activity activity, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** The activity's display size in pixels, written into the point. */
    @SuppressWarnings("deprecation")
    public static void getScreenSize(android.app.Activity activity, android.graphics.Point point) {
        activity.getWindowManager().getDefaultDisplay().getSize(point);
    }
}
